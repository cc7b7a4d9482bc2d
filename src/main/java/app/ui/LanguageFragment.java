package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.ApiConstants;
import app.content.adapter.LanguageAdapter;
import app.services.SoundEffects;
import b.o.d.m;
import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class LanguageFragment extends m {
    @Override
    public View l0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    public ArrayList<Language> languages = new ArrayList<>();
    public LanguageAdapter languageAdapter = null;

    public class Language {
        public int id;
        public String code;
        public String name;

        public Language(int id, String code, String name) {
            this.id = id;
            this.code = code;
            this.name = name;
        }
    }

    public LanguageFragment() {
        languages.clear();
        languages.add(new LanguageFragment.Language(1, "ja", "Japanese"));
        languages.add(new LanguageFragment.Language(2, "en", "English"));
        languages.add(new LanguageFragment.Language(3, "zh", "Chinese"));
        languages.add(new LanguageFragment.Language(4, "es", "Spanish"));
        languages.add(new LanguageFragment.Language(5, "fr", "French"));
        languages.add(new LanguageFragment.Language(6, "ar", "Arabic"));
        languages.add(new LanguageFragment.Language(7, "de", "German"));
        languages.add(new LanguageFragment.Language(8, "pt", "Portuguese"));
        languages.add(new LanguageFragment.Language(9, "ru", "Russian"));
        languages.add(new LanguageFragment.Language(10, "sv", "Swedish"));
        languages.add(new LanguageFragment.Language(11, "ko", "Korean"));
        languages.add(new LanguageFragment.Language(12, "nl", "Dutch"));
    }

    @Override
    public void C0(View view, Bundle savedInstanceState) {

        ListView languageListView = view.findViewById(R.id.language_listview);
        languageAdapter = new LanguageAdapter(w());
        languageAdapter.items = languages;
        languageListView.setAdapter(languageAdapter);

        String[] displayLanguageList;
        String tmp = R(R.string.langugage_list);
        displayLanguageList = tmp.split(",");

        for (String uln : displayLanguageList) {
            String[] ln = uln.split(":");
            // 言語コードに一致する項目を探す（見つからない場合は1番目）
            int index = 1;
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).code.equals(ln[0])) {
                    index = i;
                    break;
                }
            }
            languages.get(index).name = ln[1];
        }

        languageAdapter.notifyDataSetChanged();
        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                view.setBackgroundColor(Color.WHITE);

                Tools.applyLocale(view.getContext(), languages.get(position).code);

                setLanguage(languages.get(position).code, view);

            }
        });
    }

    private void setLanguage(final String languageCode, View view) {
        String url = ApiConstants.languageUrl + "?user_id=" + MainActivity.userId + "&user_language=" + languageCode + "&api_key=" + "YOUR_API_KEY";

        c.a.d.o<String> request = new c.a.d.x.m(1,
                url,
                new SetLanguageListener(this, languageCode),
                new BackgroundErrorListener(this, view));
        request.x = new c.a.d.f_2(10000, 3, 1F);
        AppController.getInstance().addToRequestQueue(request);
    }

}
