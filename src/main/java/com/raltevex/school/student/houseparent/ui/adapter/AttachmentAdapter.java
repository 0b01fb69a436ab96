/*
 * Lists attachment entries as rows, and an empty entry stands for an "add" placeholder. Any other
 * entry is either a plain path or "path|display name". The path's extension decides between
 * loading a thumbnail through GlideUtils and showing a fixed document icon. In read-only mode the
 * remove button is hidden and never registered for child clicks.
 */
package com.raltevex.school.student.houseparent.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.houseparent.R;

import java.util.List;

public class AttachmentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * When true, rows hide the remove button and do not report its clicks.
     */
    private boolean readOnly;

    public AttachmentAdapter(@Nullable List<String> data) {
        // Defaults to an editable list.
        this(data,false);
    }
    public AttachmentAdapter(@Nullable List<String> data,boolean readOnly) {
        super(R.layout.dormitory_item_file, data);
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertFile(helper, item);
    }

    protected void convertFile(BaseViewHolder helper,String entry) {
        // An empty or null entry renders as the add placeholder; setVisible(false) leaves the
        // other views taking space but unseen.
        if (TextUtils.isEmpty(entry)){
            helper.setVisible(R.id.iv_file_add,true);
            helper.setVisible(R.id.iv_file_icon,false);
            helper.setVisible(R.id.tv_file_name,false);
            helper.setVisible(R.id.iv_remove,false);
            return;
        }
        // setGone(false) removes the add icon from layout entirely for real file rows.
        helper.setGone(R.id.iv_file_add,false);
        helper.setVisible(R.id.iv_file_icon,true);
        helper.setVisible(R.id.tv_file_name,true);
        helper.setVisible(R.id.iv_remove,true);

        String path = entry;
        //截取 路径|名称
        String name = path.substring(path.lastIndexOf("/")+1);
        // For "/a/report.pdf|Report", path becomes "/a/report.pdf" and name "Report"; the text
        // after the bar must be non-empty, because split drops a trailing empty piece and files[1]
        // would not exist.
        if (path.contains("|")){
            String[] files = path.split("\\|");
            path = files[0];
            name = files[1];
        }
        helper.setText(R.id.tv_file_name,name);
        helper.setGone(R.id.iv_remove,!this.readOnly);
        // Registering the child click lets the owner's child-click handler receive taps on
        // iv_remove.
        if (!this.readOnly) {
            helper.addOnClickListener(R.id.iv_remove);
        }

        // The suffix is the text after the last dot, and matching is case-sensitive, so "PDF"
        // matches none of the checks below.
        String suffix = path.substring(path.lastIndexOf(".")+1);
        if (CommonUtils2.isImageFile(suffix)){
            GlideUtils.loadImage((ImageView)helper.getView(R.id.iv_file_icon),path);
        }else {
            // Clearing the icon first stops a recycled row from keeping the previous file's image
            // when no type below matches.
            helper.setImageResource(R.id.iv_file_icon, 0);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                helper.setImageResource(R.id.iv_file_icon, R.mipmap.document_word);
            }
            if ("xls".equals(suffix) || "xlsx".equals(suffix)) {
                helper.setImageResource(R.id.iv_file_icon, R.mipmap.document_excel);
            }
            if ("pdf".equals(suffix)) {
                helper.setImageResource(R.id.iv_file_icon, R.mipmap.document_pdf);
            }
            if ("txt".equals(suffix)) {
                helper.setImageResource(R.id.iv_file_icon, R.mipmap.document_txt);
            }
            if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                helper.setImageResource(R.id.iv_file_icon, R.mipmap.document_ppt);
            }
        }
    }
}
