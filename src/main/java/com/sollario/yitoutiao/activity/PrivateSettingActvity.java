/*
 * Shows two switches, one for notifications and one for personalised recommendations. Each has a
 * hint line whose text and colour follow its state. Both choices are stored in the preference file
 * named by Const.PUSH_SETTING. iniViewModel reads the saved values, which default to on, paints
 * both rows, and only then attaches listeners that write each change back with an immediate
 * commit.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.util.PreferenceUtil;

/**
 * description: 隐私设置
 */
public class PrivateSettingActvity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView mTitleCenter;
    @BindView(R.id.tv_ts_hine)
    TextView mTvTsHint;
    @BindView(R.id.switch_ts)
    Switch mSwitchTs;
    @BindView(R.id.tv_person_tj)
    TextView mTvPersonTj;
    @BindView(R.id.swithc_tj)
    Switch mSwitchTj;

    /**
     * Created in iniViewModel; the listeners use it, so they must not be attached before it
     * exists.
     */
    private PreferenceUtil preferenceUtil;

    /**
     * Each toggle repaints its own row and saves the new value under its own key, committing
     * straight away.
     */
    private void iniLisenner() {
        mSwitchTs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTsSwich(isChecked);
                preferenceUtil.put(Const.PUSH_TS, isChecked);
                preferenceUtil.commit();
            }
        });
        mSwitchTj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTjSwich(isChecked);
                preferenceUtil.put(Const.PUSH_TJ, isChecked);
                preferenceUtil.commit();
            }
        });

    }

    /**
     * Shared by the initial load and the listener. setChecked with the value the switch already
     * holds fires no callback, so the two do not loop. On shows a grey hint, off a red one.
     */
    private void setTsSwich(boolean isChecked) {
        mSwitchTs.setChecked(isChecked);
        if (isChecked) {
            mTvTsHint.setText("有重要资讯和互动消息通知我");
            mTvTsHint.setTextColor(getResources().getColor(R.color.color_888888));
        } else {
            mTvTsHint.setText("你可能错过重要的消息，点击开启消息通知");
            mTvTsHint.setTextColor(getResources().getColor(R.color.color_f20d0d));
        }
    }

    private void setTjSwich(boolean isChecked) {
        mSwitchTj.setChecked(isChecked);
        if (isChecked) {
            mTvPersonTj.setText("向我推荐适合我的个性化内容");
            mTvPersonTj.setTextColor(getResources().getColor(R.color.color_888888));
        } else {
            mTvPersonTj.setText("无法看到个性化推荐的内容，点击开启推荐");
            mTvPersonTj.setTextColor(getResources().getColor(R.color.color_f20d0d));
        }
    }

    @Override
    protected void iniViewModel() {
        // Uses bound views, so binding must be done before this hook runs.
        mTitleCenter.setText("隐私设置");
        preferenceUtil = new PreferenceUtil(this, Const.PUSH_SETTING);
        // Both settings are true when nothing has been stored yet; the Boolean cast matches the
        // Boolean default passed in.
        boolean isPushTs = (Boolean) preferenceUtil.get(Const.PUSH_TS, true);
        boolean isPushTj = (Boolean) preferenceUtil.get(Const.PUSH_TJ, true);
        setTsSwich(isPushTs);
        setTjSwich(isPushTj);
        // Listeners are attached only after the switches are set, so loading the saved state does
        // not write it back.
        iniLisenner();
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_private_setting;
    }


    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
