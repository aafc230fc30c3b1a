// Stand-in for the MoreFun SDK's logout callback.
package com.morefun;

public interface ILogout {
	void onLogout();
}
