/*
 * Shows a static invite-rules screen with a fixed title and a back button that closes it.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.R;

public class InviteRuleActivity extends AppCompatActivity {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks up views in the
        // content view.
        setContentView(R.layout.activity_invite_rule);
        initView();

        userHeaderText.setText("邀请规则");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Looks up the three header and content views; the content view is found here but not given
     * any text in the code shown.
     */
    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        tv_content = findViewById(R.id.tv_content);

    }
}
