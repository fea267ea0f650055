/*
 * Shows the signed-in user's profile and monthly-membership state and keeps it current. A token
 * comes from the stored account in onCreate or from bus events, and each one starts a
 * LoadUserInfoTask. On success the task renders through showUserInfo, caches the result and copies
 * it into the account through saveAccount; on failure it renders the cached copy. logout clears
 * the session and resets the views to the signed-out look. The static helpers take the fragment
 * explicitly and share its injected views and fields: token, nicknameUpdated and the two monthly
 * times.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arcsoft.hpay100.b.c;
import com.squareup.otto.Subscribe;
import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.AccountUpdateEvent;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.LoginEvent;
import com.sollalix.shiyuankanshu.event.LogoutEvent;
import com.sollalix.shiyuankanshu.event.MonthlyTimeEvent;
import com.sollalix.shiyuankanshu.event.ShareSuccessEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.User;
import com.sollalix.shiyuankanshu.model.UserInfo;
import com.sollalix.shiyuankanshu.ui.CircularSmartImageView;
import com.sollalix.shiyuankanshu.ui.home.HomeFragment;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.io.IOException;
import java.util.Date;

public class UserInfoFragment extends HomeFragment
{
  /**
   * Stays null until a successful load sets it; openModifyUserInfo passes it on as milliseconds.
   */
  Date nicknameUpdated;
  @InjectView(R.id.mine_portrait)
  CircularSmartImageView mPortrait;
  @InjectView(R.id.mine_user_name)
  TextView mUserName;
  @InjectView(R.id.card_open)
  ImageView mOpenMonthly;
  @InjectView(R.id.user_over_time)
  TextView mOverTime;
  @InjectView(R.id.mine_user_login)
  Button mUserLogin;
  @InjectView(R.id.open_vip)
  TextView mUserOpenVip;
  @InjectView(R.id.user_monthly_info_layout)
  LinearLayout mMonthlyInfoLayout;
  /**
   * Seconds, compared against the current time divided by 1000 when the remaining days are
   * computed.
   */
  private long monthlyExpireTime;
  /**
   * Last value from a MonthlyTimeEvent; while it is 0 the value read under
   * "user_account_monthly_time" is used instead.
   */
  private long eventMonthlyTime;
  /**
   * Null means no profile load is started; cleared by logout and set again by login or share
   * events.
   */
  String token;
  ApiClient apiClient = ApiClient.getInstance();
  private View loadingView;
  Handler handler = new UserInfoFragmentHandler(this);

  static void openPayAccount(UserInfoFragment fragment)
  {
    // Without a token nothing opens, since the pay screen is created with the token.
    if (fragment.token != null) {
      fragment.startActivity(PayAccountActivity.createIntent(fragment.getActivity(), fragment.token));
    }
  }

  static void openMarket(UserInfoFragment fragment, Activity activity)
  {
    try {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("market://details?id=" + fragment.getActivity().getPackageName()));
      // Request code 2 goes back to this activity's onActivityResult. If no app handles the market
      // URI, the exception is printed and the tap does nothing.
      activity.startActivityForResult(intent, 2);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Switches the login button to its signed-in look, then shows either the remaining monthly days
   * or the open-VIP prompt, depending on getLastDay. Any exception is printed and the remaining
   * views stay as they were.
   */
  static void showUserInfo(UserInfoFragment fragment, UserInfo userInfo)
  {
    try {
      fragment.mUserLogin.setBackgroundResource(R.drawable.btn_mine_vip_login);
      fragment.mUserLogin.setTextColor(-7829368);
      fragment.mUserLogin.setText("退出登录");
      userInfo.getLv();
      int lastDay = userInfo.getLastDay();
      String avatarUrl = userInfo.getScaleAvatar(2);
      // A lastDay of 0 or less is treated as having no membership: the days layout is hidden and
      // the prompt shown.
      if (lastDay > 0) {
        fragment.mUserOpenVip.setVisibility(View.GONE);
        fragment.monthlyExpireTime = c.a(fragment.getActivity(), "user_account_monthly_time", 0L);
        // A positive time from a MonthlyTimeEvent overrides the stored one.
        if (fragment.eventMonthlyTime > 0L) {
          fragment.monthlyExpireTime = fragment.eventMonthlyTime;
        }
        // Remaining monthly days, expire time is in seconds
        long time = Math.round((fragment.monthlyExpireTime - System.currentTimeMillis() / 1000L) * 1.0D / 60.0D / 60.0D / 24.0D);
        // Example: expiry 1,129,600 s with now at 1,000,000 s gives 129,600 / 86,400 = 1.5, which
        // rounds to 2 days. Past expiries give negative values; those show "0" days.
        if (time >= 0L) {
          fragment.mOverTime.setText(time + "天");
        }
        else {
          fragment.mOverTime.setText("0" + "天");
        }
        fragment.mMonthlyInfoLayout.setVisibility(View.VISIBLE);
      } else {
        fragment.mMonthlyInfoLayout.setVisibility(View.GONE);
        fragment.mUserOpenVip.setVisibility(View.VISIBLE);
      }
      fragment.mPortrait.setImageUrl(avatarUrl, R.drawable.user_default_portrait);
      fragment.mUserName.setText(userInfo.getNickname());
      fragment.mPortrait.setOnClickListener(new FragmentRefreshClickListener(fragment));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Puts a fixed plain-text clip labelled "simple text" on the clipboard, replacing whatever was
   * there.
   */
  static void copyWechatName(UserInfoFragment fragment)
  {
    ((ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("simple text", "示例阅读"));
  }

  /**
   * Copies the refreshed profile fields into the stored account and posts AccountUpdateEvent so
   * other listeners pick them up, then reports the user id to the server. Without an account
   * nothing is written, posted or reported.
   */
  static void saveAccount(UserInfoFragment fragment, UserInfo userInfo)
  {
    // Only the four profile fields are overwritten; the token and the other account data are kept.
    Account account = AccountManager.getAccount();
    if (account!=null){
      User user = account.getUser();
      user.setNickname(userInfo.getNickname());
      user.setAvatar(userInfo.getAvatar());
      user.setLv(userInfo.getLv());
      user.setMobile(userInfo.getMobile());
      try{
        MyApplication.getInstance().setAccount(account);
        BusProvider.getInstance().post(new AccountUpdateEvent());
        // Runs on a separate thread, so its result does not affect the view updates already done
        // here.
        new Thread(new UserInfoFragmentUpdateRunnable(fragment, user.getId())).start();
      }catch (Exception e){
      }
    }
  }

  static void logout(UserInfoFragment fragment)
  {
    try {
      // The toast is shown before the session is torn down.
      ErrorToastUtil.show(fragment.getActivity(), "已登出");
      if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
        // The token is read before MyApplication.logout runs, so the runnable gets it whatever
        // logout does to the account.
        String token = AccountManager.getAccount().getToken();
        if (token != null) {
          new Thread(new LogoutRunnable(fragment, token)).start();
        }
      }
      MyApplication.getInstance().logout();
      // With the token null, later loadUserInfo calls do nothing until a LoginEvent or
      // ShareSuccessEvent supplies a new one.
      fragment.token = null;
      // Resets these keys to empty values, so monthly days and related state start from zero at
      // the next login.
      c.g(fragment.getActivity(), "pref_new_unimp_notif_time", "0");
      c.g(fragment.getActivity(), "pref_new_imp_notif_time", "0");
      c.b(fragment.getActivity(), "remove_ad_duration", 0L);
      c.b(fragment.getActivity(), "user_account_monthly", false);
      c.b(fragment.getActivity(), "user_account_monthly_time", 0L);
      // Posted after the keys are reset, so listeners that react to it see the cleared values.
      BusProvider.getInstance().post(new LogoutEvent());
      fragment.mUserLogin.setBackgroundColor(-65536);
      fragment.mUserLogin.setTextColor(-1);
      fragment.mUserLogin.setText("登录");
      fragment.mPortrait.setImageDrawable(fragment.getResources().getDrawable(R.drawable.user_default_portrait));
      fragment.mUserName.setText("示例君");
      fragment.mMonthlyInfoLayout.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static void hideLoadingView(UserInfoFragment fragment)
  {
    // loadingView is assigned in onCreateView; this is called when each load finishes, whether it
    // succeeded or failed.
    fragment.loadingView.setVisibility(View.GONE);
  }

  static void openModifyUserInfo(UserInfoFragment fragment)
  {
    if (!AccountManager.isLoggedIn()) {
      fragment.startActivity(AuthLoginActivity.createIntent(fragment.getContext()));
    } else {
      // Falls back to epoch 0 when no successful load has set the time yet, so getTime() returns 0
      // instead of failing.
      if (fragment.nicknameUpdated == null) {
        fragment.nicknameUpdated = new Date(0L);
      }
      fragment.startActivity(ModifyUserInfoActivity.createIntent(fragment.getActivity(), fragment.nicknameUpdated.getTime()));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if(AccountManager.getAccount()!=null && AccountManager.getAccount().getToken()!=null){
    	token=AccountManager.getAccount().getToken();
    }
    // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
    // life, including while its views are not created.
    BusProvider.getInstance().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_mine, container, false);
    // Must run before mUserLogin is used below and before any load result touches the injected
    // views.
    ButterKnife.inject(this, view);
    this.loadingView = view.findViewById(R.id.user_loading_block);
    view.findViewById(R.id.mine_user_actions).setOnClickListener(new FragmentActionClickListener(this));
    view.findViewById(R.id.mine_user_info).setOnClickListener(new FragmentLoginClickListener(this));
    view.findViewById(R.id.mine_user_history).setOnClickListener(new FragmentReadHistoryClickListener(this));
    view.findViewById(R.id.mine_user_wechat).setOnClickListener(new FragmentWechatClickListener(this));
    view.findViewById(R.id.mine_user_settings).setOnClickListener(new FragmentSettingsClickListener(this));
    this.mUserLogin.setOnClickListener(new FragmentSafeClickListener(this));
    view.findViewById(R.id.card_open).setOnClickListener(new FragmentMonthlyClickListener(this));
    view.findViewById(R.id.mine_portrait_layout).setOnClickListener(new FragmentLoginRedirectClickListener(this));
    // Starts the first fetch only once the views and loadingView exist, since the result updates
    // them.
    loadUserInfo();
    return view;
  }

  @Subscribe
  public void onLoginEvent(LoginEvent event)
  {
    try {
      Account acc = event.getAccount();
      if (acc!=null){
        // Only an event carrying an account changes the token; a null account leaves state
        // unchanged.
        token = acc.getToken();
        loadUserInfo();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Subscribe
  public void onLoginEvent(MonthlyTimeEvent event)
  {
    try {
      // Kept in a field so every later showUserInfo prefers it over the stored expiry.
      eventMonthlyTime = event.getMonthlyTime();
      loadUserInfo();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Subscribe
  public void onShareSuccess(ShareSuccessEvent event)
  {
    try {
      // Reloads with the current stored token so the displayed days reflect the share reward.
      if(AccountManager.getAccount()!=null && AccountManager.getAccount().getToken()!=null){
    	  token=AccountManager.getAccount().getToken();
    	  loadUserInfo();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Passes the token as the single parameter, which fetchUserInfo reads as params[0].
   */
  private void loadUserInfo() {
    if (token != null)
    new LoadUserInfoTask(getActivity()).start(new String[]{token});
  }

  @Override
  public final String getTitle()
  {
    return null;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    BusProvider.getInstance().unregister(this);
  }

  /**
   * Fetches the profile off the UI thread, then updates the fragment and the cache on completion.
   */
  final class LoadUserInfoTask extends ApiAsyncTask2<UserInfo> {
    private UserInfoFragment fragment;

    public LoadUserInfoTask(Context context) {
      super(context);
      // Holds the enclosing fragment so the static helpers can be called with it from
      // onPostExecute.
      fragment = UserInfoFragment.this;
    }

    @Override
    protected final UserInfo doInBackground(String... params) {
      return fetchUserInfo(params);
    }

    private UserInfo fetchUserInfo(String[] params) {
      UserInfo userInfo = null;
      try {
        // An IOException yields null, which onPostExecute handles as a failed load.
        userInfo = fragment.apiClient.getApi().getUserInfo(params[0]);
      } catch (IOException e) {
        e.printStackTrace();
      }
      return userInfo;
    }

    protected final void onPostExecute(UserInfo userInfo) {
      super.onPostExecute(userInfo);
      hideLoadingView(fragment);
      if (userInfo != null) {
        // A response with a non-ok code other than TOKEN_INVALID only hides the loading view.
        if (userInfo.isOk()) {
          showUserInfo(fragment, userInfo);
          // Stored under the same key the failure branch reads, so the next failed load can show
          // this copy.
          MyApplication.getInstance().saveObject(userInfo, "savedObject_userinfo");
          // Set before saveAccount so the edit screen receives the server's latest nickname time.
          fragment.nicknameUpdated = userInfo.getNicknameUpdated();
          saveAccount(fragment, userInfo);
        } else if("TOKEN_INVALID".equals(userInfo.getCode())){
          // Hands the expired-token case to AccountManager; the stale profile is not rendered.
          AccountManager.onTokenInvalid(fragment.getActivity());
        }
      }else{
        // Show the cached user info when loading fails
        ErrorToastUtil.show(fragment.getActivity(), "载入失败");
        // With no cached copy yet, only the failure toast appears.
        UserInfo savedUserInfo = (UserInfo) MyApplication.getInstance().getObject("savedObject_userinfo");
        if (savedUserInfo!=null){
          showUserInfo(fragment, savedUserInfo);
        }
      }
    }
  }
}
