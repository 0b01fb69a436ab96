/*
 * Shows one elective list whose type comes from the arguments built by buildArgs. initView reads
 * the type, attaches a vertical RecyclerView with an ElectiveItemAdapter created without data,
 * then sets five empty strings, so the list shows five rows styled only by position.
 */
package com.raltevex.school.student.elective.ui.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltevex.school.student.common.base.CommonFragment;
import com.raltevex.school.student.elective.R;
import com.raltevex.school.student.elective.ui.adapter.ElectiveItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ElectiveListFragment extends CommonFragment {

    private int type; // 0==选修课，1==我的选修课
    private RecyclerView recyclerView;

    private ElectiveItemAdapter adapter;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_elective_list;
    }

    @Override
    protected void initView(View view) {
        // Needs arguments from buildArgs: null arguments would throw here, and a missing key gives
        // 0.
        type = getArguments().getInt("type");
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ElectiveItemAdapter(null, type);
        recyclerView.setAdapter(adapter);

        List<String> homeworkList = new ArrayList<>();
        homeworkList.add("");
        homeworkList.add("");
        homeworkList.add("");
        homeworkList.add("");
        homeworkList.add("");
        adapter.setNewData(homeworkList);
    }

    public static Bundle buildArgs(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }
}
