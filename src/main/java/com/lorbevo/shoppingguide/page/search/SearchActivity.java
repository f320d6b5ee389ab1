/*
 * Shows the search layout, and if the page was opened with a hot search word, puts that word's
 * name into the search box. The back view finishes the page.
 */
package com.lorbevo.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.util.intent.IntentJumpUtil;

/**
 * 搜索: the search box, holding the hot word it was opened with.
 */
public class SearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The hot word is an optional serializable extra, and without it the search box keeps its
        // layout text.
        Goods_Search_Hot_New hot = (Goods_Search_Hot_New) getIntent().getSerializableExtra(IntentJumpUtil.EXTRA_HOT_SEARCH);
        if (hot != null) {
            ((EditText) findViewById(R.id.et_search)).setText(hot.getName());
        }
    }
}
