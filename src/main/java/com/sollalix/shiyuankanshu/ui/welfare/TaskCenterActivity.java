/*
 * Shows the user's task list and rebuilds it whenever a TaskRefreshEvent arrives. onCreate
 * registers the activity on the event bus and starts a TaskListTask, and onDestroy unregisters it.
 * Each load fetches the tasks with the stored account's token and, on the UI thread, replaces
 * every row with a new WelfareTaskItem.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.event.TaskRefreshEvent;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.squareup.otto.Subscribe;

import java.io.IOException;

/**
 * The welfare centre: the user's tasks and their rewards.
 */
public class TaskCenterActivity extends BaseActivity {
    private LinearLayout taskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("福利中心");
        setContentView(R.layout.activity_task_center);
        taskList = (LinearLayout) findViewById(R.id.task_list);
        EventBus.getInstance().register(this);
        loadTasks();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it, the bus would keep delivering
        // refreshes to a destroyed activity.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onTaskRefresh(TaskRefreshEvent event) {
        loadTasks();
    }

    /**
     * Needs a stored account: if getAccount() returns null, this line throws.
     */
    private void loadTasks() {
        // On the serial executor: after the completions that markTaskDone queued.
        new TaskListTask().execute(AccountManager.getAccount().getToken());
    }

    final class TaskListTask extends ApiAsyncTask2<JsonObject> {
        @Override
        protected JsonObject doInBackground(String... params) {
            try {
                return ApiClient.getApi().getTasks(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JsonObject result) {
            // After a failed call, or an answer without "tasks", the rows from the last load stay
            // as they are.
            if (result == null || !result.has("tasks")) {
                return;
            }
            taskList.removeAllViews();
            for (JsonElement task : result.getAsJsonArray("tasks")) {
                JsonObject t = task.getAsJsonObject();
                // Each entry needs a string "title" and a boolean "done"; for example,
                // {"title":"签到","done":true} gives a row already marked done.
                new WelfareTaskItem(TaskCenterActivity.this, taskList, t.get("title").getAsString(), t.get("done").getAsBoolean());
            }
        }
    }
}
