/*
 * Plays one video from the shipinUrl intent extra and fills four text views from other extras.
 * onCreate inflates the layout and binds views with ButterKnife. It then draws the layout behind a
 * transparent status bar, restores saved state and starts playback. Back presses first return the
 * player from rotation or window full-screen before closing. onDestroy tells the player that
 * playback has completed.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexvasilkov.android.commons.state.InstanceStateManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.ijkplayer.LiveVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class TeacherGuangGaoPalyerActivity extends AppCompatActivity {
    @BindView(R.id.player)
    LiveVideoPlayer player;
    @BindView(R.id.tv_titile)
    TextView tvTitile;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_xueke)
    TextView tvXueke;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (player.mOrientationUtils != null) {
            player.mOrientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when it consumed the press by leaving full-screen, so
        // the activity stays open; only otherwise does the default back close it.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_guanggaopalyer_layout);
        ButterKnife.bind(this);
        // Transparent status bar and fullscreen layout flags need API 21, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs before initViews reads the extras and starts the player.
        InstanceStateManager.restoreInstanceState(this, savedInstanceState);
        initViews();

    }

    protected int statusBackgroundColor() {
        return Color.TRANSPARENT;
    }

    private void initViews() {
        String titile = getIntent().getStringExtra("titile");
        String xueke = getIntent().getStringExtra("xueke");
        String miaoshu = getIntent().getStringExtra("miaoshu");
        String videoURL = getIntent().getStringExtra("shipinUrl");
        String name = getIntent().getStringExtra("name");
        tvTeacherName.setText(name);
        tvTitile.setText(titile);
        tvXueke.setText(xueke);
        tvMiaoshu.setText(miaoshu);
        player.setShrinkImageRes(R.drawable.btn_shrink);
        //非全屏  全屏
        player.setEnlargeImageRes(R.drawable.icon_full_screen);
        // The source URL is handed over here, before startPlayLogic, so the player has something
        // to play when it starts.
        player.setRealUp(videoURL, true, null, TeacherGuangGaoPalyerActivity.this);
        //启动播放
        player.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the bound player field, which this class never clears.
        player.onCompletion();
    }

}
