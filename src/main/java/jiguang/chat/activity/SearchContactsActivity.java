/*
 * Searches the child's teachers by name. Pressing the keyboard's search action hides the keyboard
 * and calls search with the trimmed text, which shows a running dialog and fetches the teacher
 * lists on an IO thread. showTeachers then runs on the main thread: it closes the dialog, keeps
 * every teacher from both lists whose name contains the text, and replaces the adapter's rows,
 * showing the empty view when none match. onDestroy disposes the latest request's Disposable, so
 * its callbacks no longer reach a finished screen.
 */
package jiguang.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.api.TeacherService;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.TeacherEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;
import com.raltevex.school.student.ui.page.contacts.TeacherPersonalCardActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.R;

/**
 * Search of the messages tab: the child's teachers whose name holds the typed text; a tapped one
 * opens the teacher's card.
 */
public class SearchContactsActivity extends BaseActivity {

    private EditText etSearch;
    private BaseQuickAdapter<TeacherEntity, BaseViewHolder> adapter;
    /**
     * The subscription of the most recent search; onDestroy disposes it.
     */
    private Disposable request;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_search_contacts;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Rows start empty; showTeachers replaces them with setNewData after each search.
        adapter = new BaseQuickAdapter<TeacherEntity, BaseViewHolder>(R.layout.jg_item_search_contact, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TeacherEntity item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_job, item.getTeacherjob());
            }
        };
        rvList.setAdapter(adapter);
        // position indexes adapter.getData(), the list last set by showTeachers, so the card
        // opened belongs to the tapped row's teacher.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(TeacherPersonalCardActivity.newIntent(this, adapter.getData().get(position))));
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a search; returning false leaves any other
        // action to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        CommonUtils2.hideKeyboard(this, etSearch);
        // Trimmed, so "  Li " searches as "Li"; an empty string keeps every named teacher, because
        // contains("") is true.
        search(etSearch.getText().toString().trim());
        return true;
    }

    private void search(String name) {
        // The name goes to the server in a UserEntity, and showTeachers filters the result again
        // on the device.
        UserEntity entity = new UserEntity();
        entity.setName(name);
        showRunningDialog();
        // The request runs on the IO scheduler while result and error arrive on the main thread,
        // where showTeachers touches views; errors go to defOnError.
        request = TeacherService.getInstance().fetchTeacher(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showTeachers(name, response), this::defOnError);
    }

    private void showTeachers(String name, DataResponseExt<StudentTeacherEntity, Object> response) {
        dismissRunningDialog();
        List<TeacherEntity> found = new ArrayList<>();
        StudentTeacherEntity teachers = response.data;
        if (teachers != null) {
            // The teacher list and the consultant list are both searched, in that order, and a
            // null list counts as empty.
            for (List<TeacherEntity> list : new List[]{teachers.getMyTeacherlist(), teachers.getPshcholgConsultTeachers()}) {
                for (TeacherEntity teacher : list == null ? new ArrayList<TeacherEntity>() : list) {
                    // This is a case-sensitive substring test, and teachers with a null name are
                    // skipped.
                    if (teacher.getName() != null && teacher.getName().contains(name)) {
                        found.add(teacher);
                    }
                }
            }
        }
        adapter.setNewData(found);
        // The empty view shows only when nothing matched, including when response.data is null.
        findViewById(R.id.tv_empty).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
