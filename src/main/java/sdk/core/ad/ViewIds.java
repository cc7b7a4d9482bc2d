package sdk.core.ad;

import net.obviren.gamestation.R;

public class ViewIds {
    public static final int nend_full_board_ad_close_button = R.id.nend_full_board_ad_close_button;
    public static final int nend_full_board_ad_card = R.id.nend_full_board_ad_card;
    public static final int nend_full_board_ad_information_button = R.id.nend_full_board_ad_information_button;
    public static final int nend_full_board_ad_action_button = R.id.nend_full_board_ad_action_button;
}
