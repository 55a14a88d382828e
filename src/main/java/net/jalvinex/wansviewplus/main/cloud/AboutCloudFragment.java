/*
 * Displays one page of cloud-benefit text with two image-and-text rows whose content depends on an
 * int argument. newInstance stores the position in the arguments bundle. onViewCreated reads it
 * after onCreateView has inflated and bound the views, and upView picks the content set. Position
 * 0 selects the benefit 4 and 3 images with explain titles 3 and 4, and any other value selects
 * the battery variant rows.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;

public class AboutCloudFragment extends WVFragment {

    @BindView(R.id.image_3)
    ImageView mImage3;
    @BindView(R.id.text_3)
    TextView mText3;
    @BindView(R.id.text_3_content)
    TextView mText3Content;
    @BindView(R.id.image_4)
    ImageView mImage4;
    @BindView(R.id.text_4)
    TextView mText4;
    @BindView(R.id.text_4_content)
    TextView mText4Content;

    /**
     * The value is kept in the arguments rather than in a field so it survives the fragment being
     * recreated by the system.
     */
    public static AboutCloudFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        AboutCloudFragment fragment = new AboutCloudFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void upView(int type) {
        // Only 0 is special; CloudAboutActivity passes 1, which takes the else branch.
        if (type == 0) {
            mImage3.setImageResource(R.mipmap.ic_cloud_storage_benefit_4);
            mText3.setText(getString(R.string.cloud_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_explain_detail_3));
            mImage4.setImageResource(R.mipmap.ic_cloud_storage_benefit_3);
            mText4.setText(getString(R.string.cloud_explain_title_4));
            mText4Content.setText(getString(R.string.cloud_explain_detail_4));
        } else {
            mImage3.setImageResource(R.mipmap.ic_cloud_storage_benefit_b_3);
            mText3.setText(getString(R.string.cloud_battery_explain_title_3));
            mText3Content.setText(getString(R.string.cloud_battery_explain_detail_3));
            mImage4.setImageResource(R.mipmap.ic_cloud_storage_benefit_4);
            // In this branch the second row reuses the title and detail strings that row three
            // shows for type 0.
            mText4.setText(getString(R.string.cloud_explain_title_3));
            mText4Content.setText(getString(R.string.cloud_explain_detail_3));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_cloud, null);
        // A clickable root consumes touches on empty areas, so they do not reach views beneath
        // this page.
        root.setClickable(true);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments upView never runs, and the rows keep whatever the layout defines.
        if (getArguments() != null) {
            upView(getArguments().getInt("position"));
        }
    }
}
