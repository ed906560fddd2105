/*
 * Base for block screens under Conductor. onCreateView delegates to createView, and each attach
 * pushes the subclass title to the toolbar holder when one is set. onDetach drops the holder, so
 * it must be set again before the next attach or the title is not updated.
 */
package com.dordatix.installer.android.conductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.dordatix.installer.base.ui.BlockView;

import installer.menu.ConductorMenuListener;

public abstract class BlockController extends Controller implements BlockView
{
	public ConductorMenuListener toolbarHolder;

	// region Controller methods

	@Override
	public void onAttach(View view)
	{
		String title = getTitle();
		if (null != toolbarHolder)
		{
			toolbarHolder.getConductorManager().setTitle(title);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState)
	{
		return createView(inflater, container);
	}

	@Override
	public void onDetach(View view)
	{
		toolbarHolder = null;
	}

	// endregion


	// region Other methods

	public abstract View createView(LayoutInflater inflater, ViewGroup container);

	public String getTitle()
	{
		return null;
	}

	// endregion
}
