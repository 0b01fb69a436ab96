/*
 * Fills a ListView with ChatBrandEntity messages, all using one send-text row layout, and reuses
 * recycled rows through a tagged ViewHolder. getView takes the message at the requested position
 * and inflates and tags a new row only when no recycled view is given. It then rebinds avatar,
 * time and content every time, so recycled rows never keep old data. The count, items and ids come
 * straight from the list passed in, so changes to that list show up on the next refresh.
 */
package jiguang.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.entity.ChatBrandEntity;

public class ChatBrandAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ChatBrandEntity> mMsgList;
    private Activity mContext;

    public ChatBrandAdapter(Activity context, List<ChatBrandEntity> data) {
        this.mContext = context;
        this.mMsgList = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public ChatBrandEntity getItem(int position) {
        return mMsgList.get(position);
    }

    /**
     * The message argument does not affect the result; every row uses the same layout, which is
     * what makes convertView reuse safe. The null parent means the row is inflated without being
     * attached; ListView attaches it.
     */
    private View createViewByType(ChatBrandEntity msg) {
        return mInflater.inflate(R.layout.jg_jmui_chat_item_send_text, null);
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        ChatBrandEntity msg = mMsgList.get(position);
        View v = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            v = createViewByType(msg);
            holder.msgTime = (TextView) v.findViewById(R.id.jmui_send_time_txt);
            holder.headIcon = (ImageView) v.findViewById(R.id.jmui_avatar_iv);
            holder.txtContent = (TextView) v.findViewById(R.id.jmui_msg_content);

            // The holder is stored as the tag so a recycled convertView can find its child views
            // without calling findViewById again.
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // An empty or null getAudioUrl shows the default boy portrait. Otherwise the value goes
        // through CommonUtils2.toResUrl and is loaded with Glide.
        if (!TextUtils.isEmpty(msg.getAudioUrl())) {
            GlideUtils.loadImage(holder.headIcon, CommonUtils2.toResUrl(msg.getAudioUrl()));
        } else {
            holder.headIcon.setImageResource(R.mipmap.portrait_boy);
        }
        holder.msgTime.setText(msg.getSendTime());
        // Joining with an empty string turns any getContent value into a String, so a null shows
        // as the text "null".
        holder.txtContent.setText(""+msg.getContent());

        return v;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    /**
     * Caches the three child views of one inflated row; getView creates one per new row.
     */
    public static class ViewHolder {
        public ImageView headIcon;
        public TextView msgTime;
        public TextView txtContent;
    }
}
