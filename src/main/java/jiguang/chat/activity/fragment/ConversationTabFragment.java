/*
 * Shows a two-tab header whose tabs swap the child fragment in the shared fl_message container of
 * the host activity's fragment manager. initView adds a fresh conversation list under the tag
 * "conversation_list", then wires the two title labels to showTab, which restyles the labels and
 * hides one fragment while showing the other. The second-tab fragment is created only the first
 * time that tab is picked. sortConvList forwards to the list fragment, and the right icon opens
 * contact search.
 */
package jiguang.chat.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.common.base.CommonFragment;

import jiguang.chat.R;
import jiguang.chat.R2;
import jiguang.chat.activity.SearchContactsActivity;

public class ConversationTabFragment extends CommonFragment {
    @BindView(R2.id.tv_brand)
    TextView tvBrand;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    private ConversationListFragment conversationListFragment;
    private BrandMessageFragment brandMessageFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_fragment_conversation_tab;
    }

    @Override
    protected void initView(View view) {
        // The activity's manager, not the child manager, owns these fragments, which is why the
        // tag lookup below can find one left from an earlier view.
        supportFragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        conversationListFragment = (ConversationListFragment) supportFragmentManager
                .findFragmentByTag("conversation_list");
        // Marks tab 0 as selected before any click listener exists, to match the list being the
        // visible fragment.
        setIndexTextStyle(0);
        // A ConversationListFragment left from an earlier view sits in that view's fl_message, so
        // it is removed and a new one is added to the current fl_message.
        if (conversationListFragment != null) {
            fragmentTransaction.remove(conversationListFragment);
        }
        conversationListFragment = new ConversationListFragment();
        fragmentTransaction.add(R.id.fl_message, conversationListFragment, "conversation_list");
        fragmentTransaction.commit();
        tvMessage.setOnClickListener(v -> showTab(0));
        tvBrand.setOnClickListener(v -> showTab(1));
    }

    /**
     * Tab 0 shows the messages, tab 1 the class-card messages. Both stay added, so the class-card
     * fragment keeps its view (its keyboard listener sits on the window).
     */
    private void showTab(int tab) {
        setIndexTextStyle(tab);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Until tab 1 is first chosen there is nothing to hide, so picking tab 0 commits an empty
        // transaction.
        if (tab == 1 && brandMessageFragment == null) {
            brandMessageFragment = new BrandMessageFragment();
            transaction.add(R.id.fl_message, brandMessageFragment);
        }
        if (brandMessageFragment != null) {
            // For tab 0 this hides the brand fragment and shows the list; for tab 1 it is the
            // reverse.
            transaction.hide(tab == 0 ? brandMessageFragment : conversationListFragment)
                    .show(tab == 0 ? conversationListFragment : brandMessageFragment);
        }
        transaction.commit();
    }

    @OnClick(R2.id.iv_right)
    void search() {
        startActivity(new Intent(getContext(), SearchContactsActivity.class));
    }

    /**
     * The selected label becomes dark and 20sp; the other becomes grey and 18sp.
     */
    private void setIndexTextStyle(int tab) {
        if (tab == 0) {
            tvMessage.setTextColor(Color.parseColor("#1A1A1A"));
            tvMessage.setTextSize(20);
            tvBrand.setTextColor(Color.parseColor("#666666"));
            tvBrand.setTextSize(18);
        } else {
            tvBrand.setTextColor(Color.parseColor("#1A1A1A"));
            tvBrand.setTextSize(20);
            tvMessage.setTextColor(Color.parseColor("#666666"));
            tvMessage.setTextSize(18);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Deliberately saves no instance state.
    }

    public void sortConvList() {
        // Null before initView has run, in which case the call does nothing.
        if (conversationListFragment != null) {
            conversationListFragment.sortConvList();
        }
    }
}
