/*
 * Builds the contact screen. After the layout is set, it walks the whole content tree and gives
 * every TextView tagged "email" a click listener. That listener opens a mail composer addressed to
 * the text the view shows. The online-support row is wired through a ClickDispatcher with code 3.
 * The static openOnlineSupport method starts CustomerServiceActivity.
 */
package net.jalvinex.wansviewplus.main.mine;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.ClickDispatcher;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class ContactActivity extends BaseTittleActivity {
  private LinearLayout ll_content;

  @Override
  public int getLayoutId() {
    return R.layout.activity_contact_w;
  }

  @Override
  public boolean hasTittle() {
    return true;
  }

  @Override
  public void initView() {
    getToolbar().setTittle(getResources().getString(R.string.me_contactus_title));
    getToolbar().setLeftImg(R.drawable.icon_back);
    ll_content = (LinearLayout) findViewById(R.id.ll_content);
    // Must run after the layout exists; only views already inside ll_content at this point get the
    // email listener.
    registerKeyEvent(ll_content);


    LinearLayout ll_contact_online = (LinearLayout) findViewById(R.id.ll_contact_online);
    ll_contact_online.setOnClickListener(new ClickDispatcher(this, 3));
  }

  /**
   * Static entry point that lets code outside this class start customer service for a given
   * activity.
   */
  public static void openOnlineSupport(ContactActivity activity, View view) {
    activity.startCustomerService(view);
  }

  /**
   * 进入在线客服系统
   */
  private void startCustomerService(View view) {
    Intent intent = new Intent(this, CustomerServiceActivity.class);
    startActivity(intent);
  }

  /**
   * Depth-first recursion over the view tree that skips null. A view gets the listener only if it
   * is a TextView whose tag's toString is exactly "email". Any ViewGroup, whatever its tag, has
   * each of its children visited.
   */
  private void registerKeyEvent(View contentView) {
    if (contentView != null) {
      if (contentView instanceof TextView && contentView.getTag() != null && TextUtils.equals(contentView.getTag().toString(), "email")) {
        contentView.setOnClickListener(onClickListener);
      }

      if (contentView instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) contentView;
        if (vg.getChildCount() > 0) {
          for (int i = 0; i < vg.getChildCount(); i++) {
            registerKeyEvent(vg.getChildAt(i));
          }
        }
      }
    }
  }

  /**
   * Shared by all email TextViews. It builds a mailto URI from the text currently displayed, so
   * changing the text changes the recipient.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      TextView tv_email = (TextView) v;
      Uri mailUri = Uri.parse("mailto:" + tv_email.getText().toString());
      Intent intent = new Intent(Intent.ACTION_SENDTO, mailUri);
      intent.setData(mailUri);
      startActivity(intent);
    }
  };
}
