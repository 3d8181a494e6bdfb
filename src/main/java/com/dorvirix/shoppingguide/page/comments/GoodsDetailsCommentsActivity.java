/*
 * Hosts either the comments list or the questions list in one container and swaps the fragments
 * when a tab is tapped. Both lists get the goods id from the start extras. A question detail is
 * pushed on the back stack over the list, and switching tabs clears that stack first.
 */
package com.dorvirix.shoppingguide.page.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.QuestionBean;

/**
 * A goods' comments and questions, in two tabs ("评价", "问大家"); a question opens its detail over
 * the list, and back returns to the list.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    private static final String EXTRA_GOODS_ID = "goods_id";
    /**
     * Chooses the opening tab: true opens the questions, while false or an absent extra opens the
     * comments.
     */
    private static final String EXTRA_QUESTIONS = "questions";

    private String goodsId;
    private TextView tabComments;
    private TextView tabQuestions;

    public static void start(Context context, String goodsId, boolean questions) {
        context.startActivity(new Intent(context, GoodsDetailsCommentsActivity.class)
                .putExtra(EXTRA_GOODS_ID, goodsId)
                .putExtra(EXTRA_QUESTIONS, questions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        tabComments = findViewById(R.id.tab_comments);
        tabQuestions = findViewById(R.id.tab_questions);
        findViewById(R.id.comments_back).setOnClickListener(v -> finish());
        tabComments.setOnClickListener(v -> showTab(false));
        tabQuestions.setOnClickListener(v -> showTab(true));
        // Only a fresh start picks the tab. After recreation, the fragment manager restores the
        // shown fragment by itself.
        if (savedInstanceState == null) {
            showTab(getIntent().getBooleanExtra(EXTRA_QUESTIONS, false));
        }
    }

    private void showTab(boolean questions) {
        tabComments.setSelected(!questions);
        tabQuestions.setSelected(questions);
        FragmentManager manager = getSupportFragmentManager();
        // Pops every back stack entry, so an open question detail does not stay behind the newly
        // chosen tab.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment page = questions ? FragmentGoodsQuestionList.newInstance(goodsId) : FragmentComments.newInstance(goodsId);
        manager.beginTransaction().replace(R.id.comments_content, page).commit();
    }

    public void showQuestionDetail(QuestionBean question) {
        // The detail is added to the back stack, so back pops it and shows the question list again
        // instead of finishing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.comments_content, FragmentGoodsQuestionDetail.newInstance(goodsId, question))
                .addToBackStack(null)
                .commit();
    }
}
