/*
 * IUiListener whose completion, error and cancel callbacks all do nothing, for subclasses to
 * override selectively.
 */
package com.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {

		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}
}
