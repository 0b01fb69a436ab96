/*
 * Drives the honour-roll screens through their ARouter routes under Robolectric with a paused main
 * looper, so every check first waits for the rows to load. The list must show two honours in a
 * fixed order, the first with a "新" badge. Tapping that first row must open its detail with the
 * honour's title and three students, and only the first student's name is marked selected.
 * tearDown calls closeAll after each test.
 */
package com.raltevex.school.student.homework;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.homework.ui.page.HonorDetailActivity;
import com.raltevex.school.student.homework.ui.page.HonorListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

import static com.raltevex.school.student.homework.HomeworkTestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HonourRollTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** The class's honours, newest first with a "new" badge; a row opens its students, the child crowned. */
    @Test
    public void honourRollListsTheClassHonoursAndOpensTheirStudents() {
        login();
        ARouter.getInstance().build("/hw/HonorListActivity").navigation();
        HonorListActivity list = next(HonorListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Waiting for the row count first keeps the exact-list assertion from running before the
        // load finishes.
        waitUntil(() -> rows(rows).size() == 2);
        // Each expected row joins a row's texts with "|", so "三好学生|新" is the honour name followed
        // by its badge.
        assertEquals(Arrays.asList("三好学生|新", "进步之星"), rows(rows));

        clickRow(rows, 0, 0);
        HonorDetailActivity detail = next(HonorDetailActivity.class);
        RecyclerView students = detail.findViewById(R.id.rv_list);
        waitUntil(() -> rows(students).size() == 3);
        assertEquals("三好学生详情", ((TextView) detail.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(Arrays.asList("周子墨", "吴思远", "郑可欣"), rows(students));
        // The selected state marks the crowned child, and only row 0 carries it.
        assertEquals(true, students.getChildAt(0).findViewById(R.id.tv_honor_detail_name).isSelected());
        assertEquals(false, students.getChildAt(1).findViewById(R.id.tv_honor_detail_name).isSelected());
    }
}
