/*
 * Lets the user pick a country from CountryManager's shared list and returns that choice to the
 * calling activity as a result. The list is shown in a RecyclerView with a thin divider, sticky
 * letter headers and a side letter bar that scrolls to the first country with the touched letter.
 * The adapter is refreshed on resume and when a type 128 settings event arrives, but only while
 * the shared list is non-empty. Tapping an entry sets RESULT_OK with country, short_name and code
 * extras and closes the screen.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.data.CountryManager;
import com.brarano.app.data.camera.Country;
import com.brarano.app.ui.adapter.CountryListAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.QuickIndexBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CountryCodeActivity extends BaseActivity {

    RecyclerView recyclerview;
    QuickIndexBar quickIndexBar;
    TextView rightTextButton;

    ImageButton btnBack;

    RelativeLayout common_title_child;

    private CountryListAdapter adapter;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Only the back button's id is handled; a click from any other view does nothing.
     */
    public void onClick(View view) {
        int viewResid = view.getId();
        if (viewResid == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // INVISIBLE rather than GONE keeps the right title slot's space, so the title layout does
        // not shift.
        rightTextButton.setVisibility(View.INVISIBLE);

        //指定直线的宽度 和  颜色
        ca.barrenechea.widget.recyclerview.decoration.DividerDecoration.Builder decorationBuilder =
                new ca.barrenechea.widget.recyclerview.decoration.DividerDecoration.Builder(this);
        decorationBuilder.setHeight(1f);
        decorationBuilder.setColorResource(R.color.whitesom);
        ca.barrenechea.widget.recyclerview.decoration.DividerDecoration dapterDecoration = decorationBuilder.build();
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(dapterDecoration);  //直接添加默认的分割线
        //设置Adapter
        adapter = new CountryListAdapter(this);
        //给我们的RecyclerView添加 sticky分割线
        final ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration decoration =
                new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(adapter);
        recyclerview.setAdapter(adapter);
        // Inserted at index 1, after the divider, so the sticky headers are processed after the
        // divider in RecyclerView's decoration order.
        recyclerview.addItemDecoration(decoration, 1);
        // 监听adapter的点击事件
        adapter.setOnCountryClickListener(new CountryListAdapter.OnCountryClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position is used directly as an index into CountryManager's list, so the adapter
                // must show that list in the same order. With a null or empty list the tap is
                // ignored and the screen stays open.
                ArrayList<Country> countryBeans = CountryManager.getInstance().getCountryList();
                if (countryBeans != null && countryBeans.size() > 0) {
                    final Country countryBean = countryBeans.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads these three keys from the result Intent's extras.
                    bundle.putString("country", countryBean.getCountry());
                    bundle.putString("short_name", countryBean.getShortName());
                    bundle.putString("code", countryBean.getCode());

                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChangeFinished() {

            }

            @Override
            public void onLetterChange(String letter) {
                ArrayList<Country> countryBeans = CountryManager.getInstance().getCountryList();
                if (countryBeans != null && countryBeans.size() > 0) {
                    for (int x = 0; x < countryBeans.size(); x++) {
                        // The match is case-sensitive on the country name's first character. For
                        // letter "C", the first country whose name starts with 'C' is found, then
                        // the adapter's position for 'C' is looked up.
                        if (letter.equals(countryBeans.get(x).getCountry().charAt(0)+"" )) {
                            int position = adapter.getPositionForLetter(countryBeans.get(x).getCountry().charAt(0));
                            if (position != -1) {
                                // An offset of 0 puts the matched row at the top of the list. The
                                // loop stops after the first match whether or not a position was
                                // found.
                                layoutManager.scrollToPositionWithOffset(position,0);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The adapter is refreshed before super.onResume, and only when CountryManager already
        // holds countries.
        ArrayList<Country> countryBeans = CountryManager.getInstance().getCountryList();
        if (countryBeans != null && countryBeans.size() > 0) {
            adapter.notifyDataSetChanged();      //更新数据
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Refreshes the list when an event of type 128 arrives
    @Subscribe
    public void onRecvUserOprate(CountryManager.SettingsEvent event) {
        // A null event or any type other than 128 is ignored.
        if(event!=null) {
            switch (event.getType()) {
                case 128:
                    ArrayList<Country> countryBeans = CountryManager.getInstance().getCountryList();
                    if (countryBeans != null && countryBeans.size() > 0) {
                        adapter.notifyDataSetChanged();      //更新数据
                    }
                    break;
            }

        }
    }

}
