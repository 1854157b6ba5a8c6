// Stand-in for the app's permission helper library (not served by any registry): asks for missing permissions.
package com.quasanex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class UsesPermission {

    public UsesPermission(Activity activity, String[] perms, String tips) {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            onGranted(new ArrayList<>(Arrays.asList(perms)));
        } else if (activity instanceof FragmentActivity) {
            RequestFragment f = new RequestFragment();
            f.owner = this;
            f.perms = perms;
            f.missing = missing.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
        }
    }

    public abstract void onGranted(ArrayList<String> permissions);

    public abstract String getTips(int requestCode, ArrayList<String> permissions, boolean z);

    /** Headless fragment that asks once, then reports and removes itself. */
    public static class RequestFragment extends Fragment {
        UsesPermission owner;
        String[] perms;
        String[] missing;
        private boolean paused;
        private boolean done;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner != null) {
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            paused = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (paused || owner == null) {
                finish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            finish();
        }

        private void finish() {
            if (done) {
                return;
            }
            done = true;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (owner == null) {
                return;
            }
            for (String p : perms) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            owner.onGranted(new ArrayList<>(Arrays.asList(perms)));
        }
    }
}
