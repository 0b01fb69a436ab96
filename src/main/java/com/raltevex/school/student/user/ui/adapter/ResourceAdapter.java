/*
 * Binds learning-resource rows: the cover image resolved through CommonUtils2.toResUrl, the file
 * name, the view count, the speaker inside the source string, and the grade plus course name
 * inside the classify string.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.ResourceEntity;

import java.util.List;

public class ResourceAdapter extends BaseQuickAdapter<ResourceEntity, BaseViewHolder> {

    public ResourceAdapter(@Nullable List<ResourceEntity> data) {
        super(R.layout.user_item_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResourceEntity item) {
        bindResource(helper, item);
    }

    protected void bindResource(BaseViewHolder helper, final ResourceEntity item) {
        GlideUtils.loadImage(helper.getView(R.id.iv_img), CommonUtils2.toResUrl(item.getCover()));
        helper.setText(R.id.tv_title_name, item.getFilename());
        // Concatenating with an empty literal converts the count to its text form before setText
        // receives it.
        helper.setText(R.id.tv_watch_number, "" + item.getNumLook());
        helper.setText(R.id.tv_source, mContext.getString(R.string.source, item.getSpeaker()));
        // The two names are joined with no separator, so grade "Grade 3" and course "Math" are
        // formatted as "Grade 3Math" inside the classify string.
        helper.setText(R.id.tv_classify, mContext.getString(R.string.classify, item.getGradeName() + item.getCourseName()));
    }
}
