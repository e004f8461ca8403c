/*
 * Lists recommended videos in item_article_commend rows, each with a duration label, the first
 * cover image, an author line from getAutherName and an HTML-rendered title. Tapping a row passes
 * the video to the SwitchVideoCallBack if one is set, and otherwise opens the video detail screen.
 * clearData empties the adapter's data in place and redraws.
 */
package com.sollario.yitoutiao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.DateUtil;
import com.sollario.yitoutiao.util.IntentUtil;

import java.util.List;

public class VideoCommendListAdapter extends BaseQuickAdapter<VideoBean, VideoCommendViewHolder> {

    public void clearData() {
        // The list is cleared in place, and notifyDataSetChanged is needed because clearing the
        // list alone does not make the RecyclerView redraw.
        getData().clear();
        notifyDataSetChanged();
    }

    public void setSwitchVideoCallBack(SwitchVideoCallBack callBack) {
        this.switchVideoCallBack = callBack;
    }

    public VideoCommendListAdapter(List<VideoBean> data) {
        super(R.layout.item_article_commend, data);
    }

    public interface SwitchVideoCallBack {
        void switchVideo(VideoBean videoBean);
    }

    private SwitchVideoCallBack switchVideoCallBack;

    @Override
    protected void convert(VideoCommendViewHolder helper, VideoBean item) {
        ImageView imgArtic = helper.getView(R.id.img_artic);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAuther = helper.getView(R.id.tv_auther);
        // The duration is in seconds and is converted to milliseconds, so 65 becomes 65000.
        helper.setText(R.id.tv_time_length, DateUtil.formattime(item.getDuration() * 1000L));
        // Only the first entry of the semicolon-separated cover string is loaded, and icon_default
        // is passed to the loader as the default image.
        ImageLoaderUtil.getInstance().loadImage(getContext(), getThubImg(item.getCoverUrl()), imgArtic, R.mipmap.icon_default);
        // When there is no author info, tvAuther is emptied so a recycled row shows no old author.
        if (item.getAuthorInfo() != null)
            tvAuther.setText(Html.fromHtml(getAutherName(item.getAuthorInfo(), item.getAuthorType())));
        else
            tvAuther.setText("");
        tvTitle.setText(Html.fromHtml(item.getName()));
        // The callback is read at click time, so one set after binding also applies to rows
        // already shown.
        helper.itemView.setOnClickListener(v -> {
            if (switchVideoCallBack != null) {
                this.switchVideoCallBack.switchVideo(item);
            } else {
                IntentUtil.startVideoDetailActivity(getContext(), item);
            }
        });
    }

    /**
     * Each part becomes "" when empty. For author type "0", the non-empty parts are joined by tabs
     * in the order name, title, department; for example, an empty name, title "T" and department
     * "D" give "T\tD". Any other type returns just the name, which may be "".
     */
    private String getAutherName(AuthorInfoBean autherInfo, String authorType) {
        String autherName = TextUtils.isEmpty(autherInfo.getAuthorName()) ? "" : autherInfo.getAuthorName();
        String deptName = TextUtils.isEmpty(autherInfo.getDeptName()) ? "" : autherInfo.getDeptName();
        String title = TextUtils.isEmpty(autherInfo.getDoctorTitle()) ? "" : autherInfo.getDoctorTitle();
        switch (authorType) {
            case "0":
                if (!TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(title))
                    return autherName + "\t" + title + "\t" + deptName;
                else if (TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(title))
                    return title + "\t" + deptName;
                else if (!TextUtils.isEmpty(autherName) && TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(title))
                    return autherName + "\t" + title;
                else if (!TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(deptName) && TextUtils.isEmpty(title))
                    return autherName + "\t" + deptName;
                else if (TextUtils.isEmpty(autherName) && TextUtils.isEmpty(deptName) && !TextUtils.isEmpty(title))
                    return title;
                else if (TextUtils.isEmpty(autherName) && !TextUtils.isEmpty(deptName) && TextUtils.isEmpty(title))
                    return deptName;
                else if (!TextUtils.isEmpty(autherName) && TextUtils.isEmpty(deptName) && TextUtils.isEmpty(title))
                    return autherName;
                // This is reached only when all three parts are empty, and the empty name is then
                // returned below.
                break;
        }
        return autherName;
    }

    private String getThubImg(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            // Returns the text before the first ';', so "a.jpg;b.jpg" gives "a.jpg". A null or
            // empty input returns null.
            return coverUrl.split(";")[0];
        }
        return null;
    }
}
