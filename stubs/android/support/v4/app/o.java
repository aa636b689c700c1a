/*
 * Stand-in for the support library's Fragment under its short name: support-v4 r7's Fragment,
 * whose callbacks reach the short names that the app overrides, and whose super calls reach r7.
 */
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

    public o() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        e(isVisibleToUser);
    }

    @Override
    public void onPause() {
        q();
    }

    // onCreate
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // onActivityCreated
    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // setUserVisibleHint
    public void e(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // onPause
    public void q() {
        super.onPause();
    }

    // getView
    public View n() {
        return getView();
    }

    // getActivity
    public FragmentActivity g() {
        return getActivity();
    }

    // getResources
    public Resources h() {
        return getResources();
    }

    // getString
    public String a(int resId) {
        return getString(resId);
    }
}
