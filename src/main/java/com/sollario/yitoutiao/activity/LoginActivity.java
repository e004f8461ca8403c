/*
 * Collects a phone number for login, keeps the next-step button in step with the typed text, and
 * builds the agreement line with two tappable links. iniView registers afterTextChanged as the
 * input's watcher and sets up the links. After that, each edit updates the button and the clear
 * icon. Pressing next requires the agreement checkbox, strips spaces, checks the number against a
 * mobile pattern and checks the network; only when all of these pass does it hand the number to
 * IntentUtil.startVerActivity.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.NetUtils;
import com.sollario.yitoutiao.weight.ZpPhoneEditText;

/**
 * Acts as its own TextWatcher, so the input needs no separate listener object; only
 * afterTextChanged does any work.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_input)
    ZpPhoneEditText mEtInput;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.tv_next_step)
    TextView mNextStep;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void iniViewModel() {

    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        // Registers this activity as the phone field's watcher, so afterTextChanged runs after
        // every edit, including the setText(null) done by the clear icon.
        intLisener();
        setSpanClick();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    private void intLisener() {
        mEtInput.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Hides the error hint on any edit, so a stale error does not outlive the text it was about.
     * The button is enabled only when the displayed text is exactly 13 characters. For example,
     * '138 0013 8000' counts 13 here and becomes 11 digits once onViewClicked strips the spaces.
     * The tag mirrors the enabled state.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mTvErrorHint.setVisibility(View.GONE);
        if (mEtInput.getText().toString().length() == 13) {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_156fc6);
            mNextStep.setEnabled(true);
            mNextStep.setTag(true);
        } else {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            mNextStep.setEnabled(false);
            mNextStep.setTag(false);
        }

        // The clear icon shows only while there is text to clear.
        if (TextUtils.isEmpty(s)) {
            mImgClear.setVisibility(View.GONE);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    /**
     * For next step, the checks run in a fixed order: agreement, then number format, then network.
     * It stops at the first check that fails.
     */
    @OnClick({R.id.img_clear, R.id.img_close, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_clear:
                mEtInput.setText(null);
                break;
            case R.id.tv_next_step:
                // This check comes before hiding the keyboard, so an unticked agreement returns
                // with the keyboard still up.
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请先阅读并同意协议！");
                    return;
                }
                KeyboardUtils.hideSoftInput(LoginActivity.this);
                String input = mEtInput.getText().toString();

                // Removes the spaces that the 13-character rule counts, so the regex sees digits
                // only.
                input = input.replaceAll(" ", "");

                // A number that fails the exact-mobile pattern shows the inline hint rather than a
                // toast.
                boolean isZhenPhone = RegexUtils.isMobileExact(input);
                if (isZhenPhone) {
                    mTvErrorHint.setVisibility(View.GONE);
                    //校验网络
                    if (NetUtils.isNetworkAvailable(LoginActivity.this)) {
                        // Passes both the stripped number and the displayed text with its spaces.
                        IntentUtil.startVerActivity(this,input,mEtInput.getText().toString());
                    } else {
                        ToastUtils.showLong(R.string.empty_txt_no_net);
                    }
                } else {
                    mTvErrorHint.setVisibility(View.VISIBLE);
                }


                break;

        }
    }


    /**
     * Builds the agreement sentence from plain text plus two ClickableSpan pieces. Each piece
     * opens a web page titled with its own link text.
     */
    private void setSpanClick() {
        SpannableString ss0 = new SpannableString("《医头条用户协议》");
        ss0.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A transparent highlight stops the tapped link from flashing a background on
                // press.
                tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
                IntentUtil.startWebActivity(LoginActivity.this, "https://res.example/terms/医头条用户协议.html", "《医头条用户协议》");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour, underline and shadow are set after super, so they override the
                // defaults it applies.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_19A3E3));
                //去除下划线
                ds.setUnderlineText(false);
                //去除阴影
                ds.clearShadowLayer();
            }

        }, 0, ss0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 隐私政策
        SpannableString ss = new SpannableString("《隐私政策》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
                IntentUtil.startWebActivity(LoginActivity.this, "https://res.example/terms/privacy_医头条.html", "《隐私政策》");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_19A3E3));
                //去除下划线
                ds.setUnderlineText(false);
                //去除阴影
                ds.clearShadowLayer();
            }

        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvAgreement.setText("我已阅读并同意");
        tvAgreement.append(ss0); //将内容增加到末尾
        tvAgreement.append(ss);
        tvAgreement.append("，并授权示例号对该账号（如昵称、头像）进行统一管理。");
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod passes taps on to the ClickableSpans; without it the links are drawn
        // but cannot be tapped.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
