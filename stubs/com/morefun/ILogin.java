// Stand-in for the MoreFun SDK's login callback.
package com.morefun;

public interface ILogin {
	void onLoginSuccess(String ticket);
}
