/*
 * Shows the logged-in user's codes, names and per-collection limit by appending each value to the
 * label text the layout already holds. The back header leaves the screen.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class PersonalityActivity extends BaseActivity {
    @BindView(R.id.per_ryno_tv)
    TextView per_ryno_tv;//职员代码
    @BindView(R.id.per_ryname_tv)
    TextView per_ryname_tv;//职员名称
    @BindView(R.id.per_khno_tv)
    TextView per_khno_tv;//客户代码
    @BindView(R.id.per_khname_tv)
    TextView per_khname_tv;//客户名称
    @BindView(R.id.per_cqty_tv)
    TextView per_cqty_tv;//每次可采集最大数量
    @BindView(R.id.menu_header)
    TextView menu_header;


    @Override
    public int getLayoutId() {
        return R.layout.personal_information;
    }

    @Override
    public void initData() {
        menu_header.setText("用户信息");
        // With no current user, the labels keep only their layout text; a null string field
        // appends nothing, so a label L with ryno null stays L.
        if (app.getCurrentUser() != null) {
            // Each call appends to the current text, so the views must still hold their layout
            // text for each label to end up with a single value.
            per_ryno_tv.setText(per_ryno_tv.getText().toString() +
                    (app.getCurrentUser().getRyno() == null ? "" : app.getCurrentUser().getRyno()));
            per_ryname_tv.setText(per_ryname_tv.getText().toString() +
                    (app.getCurrentUser().getRyname() == null ? "" : app.getCurrentUser().getRyname()));
            per_khno_tv.setText(per_khno_tv.getText().toString() +
                    (app.getCurrentUser().getKhno() == null ? "" : app.getCurrentUser().getKhno()));
            per_khname_tv.setText(per_khname_tv.getText().toString() +
                    (app.getCurrentUser().getKhname() == null ? "" : app.getCurrentUser().getKhname()));
            per_cqty_tv.setText(per_cqty_tv.getText().toString() + app.getCurrentUser().getCpqty());
        }
    }

    @OnClick({R.id.back_header})
    public void backToHeader(View view) {
        onBackPressed();
    }

}
