/*
 * Conductor controller for the password screen. fillPassword and setSsid may arrive before or
 * after createView. Each stores its value and calls updateView, which applies it only while the
 * view exists, so the updateView call in createView picks up earlier values. The view reaches the
 * block's listener through ViewListener, which holds this controller and is read at submit time,
 * so a listener set after createView still receives entries.
 */
package com.dordatix.installer.android.block.wifipassword.defaultview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultAskWifiPasswordController  extends BlockController implements AskWifiPasswordBlockView
{
	public AskWifiPasswordListener listener;
	/**
	 * Cleared by updateView once the view exists, so each fill is written into the field at most
	 * once; ssid is kept and reapplied.
	 */
	public String pendingPassword;
	public DefaultAskWifiPasswordView passwordView;
	public String ssid;


	@Override
	public final void fillPassword(String password)
	{
		this.pendingPassword = password;
		this.updateView();
	}

	@Override
	public final String getTitle()
	{
		Context context = this.getActivity();
		if (null == context)
		{
			Logger.warn("Activity is null.");
			// A missing activity gives a null title, which BlockController.onAttach passes on
			// unchanged.
			return null;
		}
		else
		{
			return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container)
	{
		this.passwordView = new DefaultAskWifiPasswordView(container.getContext(), null);
		passwordView.setListener(new ViewListener(this));

		updateView();
		return passwordView;
	}

	public final void updateView()
	{

		if (passwordView != null)
		{
			// An empty or null value leaves the field's current text as it is.
			if (!TextUtils.isEmpty(pendingPassword))
			{
				passwordView.passwordField.setText(pendingPassword);
			}

			if (!TextUtils.isEmpty(ssid))
			{
				passwordView.titleView.setText(String.format(passwordView.getContext().getString(R.string.LIA__ENTER_PASSWORD_FOR), ssid));
			}
			pendingPassword = null;
		}
	}

	@Override
	public final void setSsid(String ssid) {
		this.ssid = ssid;
		updateView();
	}

	@Override
	public final boolean isVisible()
	{
		// Treated as a cancel: it calls onCancel and reports true only when a listener is set.
		if (listener != null)
		{
			listener.onCancel();
			return true;
		}
		else
		{
			return false;
		}

	}

	@Override
	public final void setPasswordListener(AskWifiPasswordListener listener) {
		this.listener = listener;

	}

	// Gives the view access to the controller's password listener
	static class ViewListener implements DefaultAskWifiPasswordView.Listener {
		public final DefaultAskWifiPasswordController controller;

		public ViewListener(DefaultAskWifiPasswordController controller) {
			this.controller = controller;
		}
	}
}
