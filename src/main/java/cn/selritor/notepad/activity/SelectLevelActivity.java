package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ItemSelectLevelBinding;
import cn.selritor.notepad.util.WindowUtil;

/**
 * Picks a schedule label: urgency (9998), repeat (9997), reminder (9996) or all-day reminder
 * (9993). The label goes back as the "result" extra; the urgency and repeat labels are the ones
 * CreateCalendarFragment maps to levels.
 */
public class SelectLevelActivity extends AppCompatActivity {
    private static final String[] URGENT = {"紧急重要", "紧急不重要", "不紧急重要", "不紧急不重要"};
    private static final int[] URGENT_BG = {R.drawable.bg_red_8_all, R.drawable.bg_yellow_8_all, R.drawable.bg_blue_8_all, R.drawable.bg_green_8_all};
    private static final String[] REPEAT = {"不重复", "每日重复", "每周重复", "每月重要", "每年重要", "每周工作日重复"};
    private static final String[] REMIND = {"不提醒", "日程开始时", "提前5分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前1天"};
    private static final String[] REMIND_ALL_DAY = {"不提醒", "当天9:00", "提前1天9:00", "提前2天9:00", "提前1周9:00"};

    public static void startActivity(Activity activity, int requestCode, String current) {
        activity.startActivityForResult(new Intent(activity, SelectLevelActivity.class).putExtra("type", requestCode).putExtra("current", current), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.initScreenAppearance(this);
        String current = getIntent().getStringExtra("current");
        String title;
        String[] labels;
        switch (getIntent().getIntExtra("type", 0)) {
            case 9998:
                title = "紧急程度";
                labels = URGENT;
                break;
            case 9997:
                title = "重复";
                labels = REPEAT;
                break;
            case 9993:
                title = "提醒";
                labels = REMIND_ALL_DAY;
                break;
            default:
                title = "提醒";
                labels = REMIND;
                break;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(this);
        int p = WindowUtil.dp2px(this, 16);
        tvTitle.setPadding(p, p, p, p);
        tvTitle.setTextSize(18);
        tvTitle.setText(title);
        list.addView(tvTitle);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            ItemSelectLevelBinding item = ItemSelectLevelBinding.inflate(getLayoutInflater(), list, true);
            item.tvItemSelectLevelTitle.setText(label);
            item.ivItemSelectLevel.setImageResource(R.drawable.check_select_on);
            item.ivItemSelectLevel.setVisibility(TextUtils.equals(label, current) ? View.VISIBLE : View.INVISIBLE);
            if (labels == URGENT) {
                item.ivItemSelectLevelColor.setImageResource(URGENT_BG[i]);
            } else {
                item.ivItemSelectLevelColor.setVisibility(View.GONE);
            }
            item.viewItemSelectLevel.setVisibility(i == labels.length - 1 ? View.GONE : View.VISIBLE);
            item.getRoot().setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("result", label));
                finish();
            });
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
