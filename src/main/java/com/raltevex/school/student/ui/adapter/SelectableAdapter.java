/*
 * Backs an AdapterView of text chips and tracks which items are picked, in single or multi mode.
 * Single mode keeps the picked position as the string selectedKey, and multi mode keeps a checked
 * flag per position; both fill the selected list returned by getSelected. The selection methods
 * only change state, so the caller must call notifyDataSetChanged afterwards for getView to
 * restyle the chips. In multi mode, index 0 works as a select-all entry: toggleMulti clears it,
 * and selectAll sets it alone.
 */
package com.raltevex.school.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.CourseTypeEntity;
import com.raltevex.school.student.data.entity.ExamTypeEntity;
import com.raltevex.school.student.data.entity.TimeMarkEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectableAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();
    private List<T> selected = new ArrayList<T>();
    private Context context;
    /**
     * Created only in multi mode, sized to the items and indexed by position, so it must be
     * rebuilt whenever the item count changes, which replaceItems does.
     */
    private boolean[] checked;
    private String selectedKey = "";
    /**
     * Any non-zero value behaves as multi select.
     */
    private int mode = 0; //选择模式，0是单选 1是多选

    public SelectableAdapter(List<T> items, Context context, int mode) {
        this.context = context;
        // A null or empty list keeps the adapter's own empty list; otherwise the caller's list is
        // used as is and is later changed by replaceItems.
        if (!CommonUtils2.isCollectionEmpty(items)) {
            this.items = items;
        }
        this.mode = mode;
        if (mode != 0 && items != null) {
            this.checked = new boolean[items.size()];
            for (int i = 0; i < items.size(); i++) {
                this.checked[i] = false;
            }
            selected.clear();
        }
    }

    public List<T> getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void selectSingle(int position) {
        // Picking the already picked position again clears the choice, except for position 0,
        // which stays picked. For example, with key "2", selectSingle(2) clears the choice, while
        // with key "0", selectSingle(0) returns with nothing changed.
        if (selectedKey.equals(String.valueOf(position))) {
            if (position == 0){
                return;
            }
            selected.clear();
            selectedKey = "";
        } else {
            selectedKey = String.valueOf(position);
            selected.clear();
            selected.add(items.get(position));
        }
    }

    public void toggleMulti(int position){
        // Picking any single entry first drops the select-all entry at index 0. For example, with
        // checked [true,false,false], toggleMulti(2) gives [false,false,true], and selected then
        // holds only item 2.
        checked[0] = false;
        selected.remove(items.get(0));

        if (checked[position]){
            checked[position] = false;
            selected.remove(items.get(position));
        }else {
            checked[position] = !checked[position];
            selected.add(items.get(position));
        }
    }

    public void selectAll(int position){
        // Clears everything, then checks only index 0 and puts its item in selected.
        resetChecked();
        checked[0] = true;
        selected.add(items.get(0));
    }

    public void resetChecked(){
        this.checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            this.checked[i] = false;
        }
        selected.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_drawer, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text = convertView.findViewById(R.id.style_tv);
        holder.container = convertView.findViewById(R.id.style_ll);
        // The label comes from the entity's name or alias field, chosen by type. Any other item is
        // shown through string concatenation, which prints "null" for a null item.
        Object item = items.get(position);
        if (item instanceof ExamTypeEntity) {
            ExamTypeEntity contentsBean = (ExamTypeEntity) item;
            holder.text.setText(contentsBean.getName());
        } else if (item instanceof CourseTypeEntity) {
            CourseTypeEntity contentsBean = (CourseTypeEntity) item;
            holder.text.setText(contentsBean.getAlias());
        }else if (item instanceof TimeMarkEntity) {
            TimeMarkEntity contentsBean = (TimeMarkEntity) item;
            holder.text.setText(contentsBean.getName());
        }
        else {
            holder.text.setText(items.get(position) + "");
        }
        // Single mode highlights the row whose position string equals selectedKey. Multi mode
        // reads checked, so that array must exist in this mode.
        if (mode == 0) {            //单选模式
            if (Objects.equals(selectedKey, String.valueOf(position))) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_green_alert_fill));
                holder.text.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_light_grey_corners));
                holder.text.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        } else {        //多选模式
            if (checked[position] == true) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_green_alert_fill));
                holder.text.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_light_grey_corners));
                holder.text.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
        return convertView;
    }

    /**
     * Clears and refills the same list object, which may be the list given to the constructor.
     * newItems must not be null.
     */
    public void replaceItems(List<T> newItems) {
        // Copying first keeps newItems intact when it is the same list object as items, which
        // clear would otherwise empty.
        List<T> copy = new ArrayList<T>(newItems);
        if (getCount() > 0) {
            items.clear();
        }
        items.addAll(copy);
        // For the new items, the multi mode flags and selection are reset so nothing is checked;
        // single mode's selectedKey is left as it is.
        if (mode != 0 && items != null) {
            this.checked = new boolean[items.size()];
            for (int i = 0; i < items.size(); i++) {
                this.checked[i] = false;
            }
            selected.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView text;
        LinearLayout container;
    }
}
