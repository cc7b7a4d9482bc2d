/*
 * Shows a fixed list of about-app entries in a vertical RecyclerView, each built from a pair of
 * string resources with an empty first field. onCreateView inflates the layout, sets the activity
 * title and warns with a long snackbar when no network is available. It then fills the shared
 * items list and refreshes the adapter. onDestroyView empties the list and drops the view
 * references, and because the items list belongs to the fragment and outlives each view, it is
 * cleared at both ends of the view's life.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.Tools;

import app.auth.model.AboutEntry;
import app.content.adapter.AboutAdapter;

public class AboutFragment extends Fragment {
    public RecyclerView recyclerView;
    public AboutAdapter adapter;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Owned by the fragment and passed to the adapter by reference; entries are only ever added in
     * onCreateView.
     */
    public List<AboutEntry> items = new ArrayList<>();

    public AboutFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Set the title
        getActivity().setTitle(R.string.nav_about_app);
        // Clearing first keeps a re-created view from showing each entry twice, and lets the
        // indexed adds below start at 0 on an empty list.
        items.clear();
        coordinatorLayout = view.findViewById(R.id.aboutCoordinatorLayout);
        // Is there an Internet connection
        if (!Tools.isNetworkAvailable(getActivity())) {
            // No Internet Connection!
            Snackbar snackbar = Snackbar.h(coordinatorLayout,
                    R.string.txt_no_internet,
                    Snackbar.LENGTH_LONG)
                    .j(R.string.txt_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry action only pops the activity's fragment back stack; it
                            // does not check the connection again.
                            getActivity().getFragmentManager().popBackStack();
                        }
                    });
            snackbar.k(getResources().getColor(R.color.colorYellow));
            snackbar.l();
        }
        // Set up the RecyclerView.
        recyclerView = view.findViewById(R.id.rvAbout);
        // The adapter shares the items list, so the entries added below appear once
        // adapter.notifyDataSetChanged() is called at the end.
        adapter = new AboutAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Add the items to be displayed.
        items.add(0, new AboutEntry("", getString(R.string.about_app_name), getString(R.string.sub_about_app_name)));
        items.add(1, new AboutEntry("", getString(R.string.about_app_version), getString(R.string.sub_about_app_version) + " 3.3.3"));
        items.add(2, new AboutEntry("", getString(R.string.about_app_help), getString(R.string.sub_about_app_help)));
        items.add(3, new AboutEntry("", getString(R.string.about_app_terms), getString(R.string.sub_about_app_terms)));
        items.add(4, new AboutEntry("", getString(R.string.about_app_privacy_policy), getString(R.string.sub_about_app_privacy_policy)));
        items.add(5, new AboutEntry("", getString(R.string.about_payment_service), getString(R.string.sub_about_payment_service)));
        items.add(6, new AboutEntry("", getString(R.string.about_specified_commercial_transactions_law),
                getString(R.string.sub_about_specified_commercial_transactions_law)));
        items.add(7, new AboutEntry("", getString(R.string.about_app_developer), getString(R.string.sub_about_app_developer)));
        items.add(8, new AboutEntry("", getString(R.string.about_us), getString(R.string.sub_about_us)));
        items.add(9, new AboutEntry("", getString(R.string.about_app_email), getString(R.string.sub_about_app_email)));
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the entries and view references. onCreateView builds them again the next time the view is
        // inflated.
        super.onDestroyView();
        items.clear();
        // Detaching the layout manager lets it release the views it laid out; recyclerView must be
        // non-null here, which holds once onCreateView has run.
        recyclerView.setLayoutManager(null);
        recyclerView = null;
        adapter = null;
        coordinatorLayout = null;
    }
}
