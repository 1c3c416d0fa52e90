/*
 * Loads layouts, drawables, strings and dimensions through a retry chain. Each lookup tries the
 * given context first, then calls SplitCompatFlag.reloadResources and tries again. Most lookups
 * then fall back to the package context from getPackageContext, with the same reload-and-retry
 * step. That context is built once and cached in static fields that every method shares. Failures
 * become null, 0 or an empty string, except in getString, which lets a second failure reach the
 * caller.
 */
package com.dalmeria.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dalmeria.sdk.common.view.AdCountDownButton;

import unnamed.SplitCompatFlag;

public abstract class ResourceUtils {

    /**
     * Stays true until the first getPackageContext call, then is cleared whether or not creation
     * succeeded, so the package context is built at most once per process.
     */
    public static boolean appContextPending = true;
    /**
     * Cached package context for every fallback path; stays null if createPackageContext threw,
     * and callers then get the application context instead.
     */
    public static Context appContext;

    /**
     * Returns null when every attempt fails. With a null context only the package-context path
     * runs, and any exception there is caught below.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public static View inflateView(Context context, @LayoutRes int layoutId,
        @Nullable AdCountDownButton root, boolean attachToRoot) {
        View view = null;

        if (context != null) {
            try {
                // When attachToRoot is true and root is non-null, LayoutInflater returns root
                // rather than the inflated child.
                view = LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
            } catch (Exception initializationErrorE) {
                // Reload resources and retry once
                try {
                    SplitCompatFlag.reloadResources(context, false);
                } catch (Throwable ignored) {
                }

                try {
                    view = LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
                } catch (Exception layoutInflaterErrorE) {
                }
            }
        }

        // Reached when the context was null or both inflation attempts on it failed.
        if (view == null) {
            try {
                Context packageContext = getPackageContext(context);
                try {
                    view = LayoutInflater.from(packageContext).inflate(layoutId, root, attachToRoot);
                } catch (Exception baseInflateErrorE) {
                    try {
                        SplitCompatFlag.reloadResources(packageContext, false);
                    } catch (Throwable ignored) {
                    }

                    // A failure here is not caught locally; it falls to the outer catch, so the
                    // method returns null.
                    view = LayoutInflater.from(packageContext).inflate(layoutId, root, attachToRoot);
                }
            } catch (Exception packageInflateErrorE) {
            }
        }
        return view;
    }

    /**
     * Uses the same chain as inflateView: context, reload and retry, package context, reload and
     * retry. Returns the first drawable obtained, or null for a null context or when every step
     * throws.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    public static Drawable getDrawable2(Context context, @DrawableRes int drawableId) {
        if (context == null) {
            return null;
        }

        try {
            //noinspection deprecation
            return context.getResources().getDrawable(drawableId);
        } catch (Exception initializationErrorE) {
            try {
                SplitCompatFlag.reloadResources(context, false);
            } catch (Throwable ignored) {
            }

            try {
                //noinspection deprecation
                return context.getResources().getDrawable(drawableId);
            } catch (Exception resourceErrorE) {
                try {
                    Context packageContext = getPackageContext(context);
                    try {
                        //noinspection deprecation
                        return packageContext.getResources().getDrawable(drawableId);
                    } catch (Exception baseResourceErrorE) {
                        try {
                            SplitCompatFlag.reloadResources(packageContext, false);
                        } catch (Throwable ignored) {
                        }

                        //noinspection deprecation
                        return packageContext.getResources().getDrawable(drawableId);
                    }
                } catch (Exception packageErrorE) {
                }
            }
        }
        return null;
    }

    /**
     * Empty formatArgs selects the unformatted overload, so a literal percent sign in the resource
     * comes back unchanged. There is no package-context fallback; if the retry after the reload
     * throws, the exception reaches the caller, which lets getStringOrEmpty try its own fallback.
     */
    public static String getString(Context context, @StringRes int stringId, Object... formatArgs) {
        try {
            return formatArgs.length > 0 ? context.getString(stringId, formatArgs) : context.getString(stringId);
        } catch (Exception initializationErrorE) {
            try {
                SplitCompatFlag.reloadResources(context, false);
            } catch (Throwable ignored) {
            }
            String result = formatArgs.length > 0 ? context.getString(stringId, formatArgs) : context.getString(stringId);
            return result;
        }
    }

    /**
     * Returns whole pixels as rounded by getDimensionPixelSize, or 0 if the context, its retry and
     * both package-context attempts all throw.
     */
    public static int getDimensionPx(Context context, @DimenRes int dimenId) {
        try {
            int result = context.getResources().getDimensionPixelSize(dimenId);
            return result;
        } catch (Exception initializationErrorE) {
            try {
                SplitCompatFlag.reloadResources(context, false);
            } catch (Throwable ignored) {
            }

            try {
                int result = context.getResources().getDimensionPixelSize(dimenId);
                return result;
            } catch (Exception resourceErrorE) {
                int result = 0;
                try {
                    Context packageContext = getPackageContext(context);
                    try {
                        result = packageContext.getResources().getDimensionPixelSize(dimenId);
                    } catch (Exception packageErrorE) {
                        try {
                            SplitCompatFlag.reloadResources(packageContext, false);
                        } catch (Throwable ignored) {
                        }

                        result = packageContext.getResources().getDimensionPixelSize(dimenId);
                    }
                } catch (Exception packageErrorE) {
                }
                return result;
            }
        }
    }

    /**
     * Calls getString on the given context, then on the package context, and returns an empty
     * string if both throw; each getString call has its own reload-and-retry step.
     */
    public static String getStringOrEmpty(Context context, @StringRes int stringId, Object... formatArgs) {
        try {
            return ResourceUtils.getString(context, stringId, formatArgs);
        } catch (Exception bridgeErrorE) {
            try {
                return getString(getPackageContext(context), stringId, formatArgs);
            } catch (Exception packageErrorE) {
                return "";
            }
        }
    }

    // Creates the package context once; falls back to the application context if it is unavailable
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public static Context getPackageContext(Context context)
    {
        // The flag is cleared before the attempt, so a NameNotFoundException leaves appContext
        // null and later calls do not retry.
        if(appContextPending)
        {
            appContextPending = false;

            try {
                Context applicationContext = context.getApplicationContext();
                appContext = applicationContext.createPackageContext(applicationContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException packageNameErrorE) {
            }
        }

        // Once appContext is set, the argument is never read; otherwise the argument's application
        // context is returned.
        return appContext != null ? appContext : context.getApplicationContext();
    }

}
