/*
 * Holds typed references to the views of the fragment_user_profile layout, so callers reach each
 * row, switch and label without doing their own lookups. inflate builds the layout and hands its
 * root to bind. bind searches that root for 31 required child IDs in a fixed order and, once every
 * one is found, passes them with the root to the private constructor. Because bind is the only
 * path to the constructor, an instance exists only when all views were found. A missing ID ends
 * the search with an exception naming that ID. Every field is final, so each reference stays the
 * same view for the life of the binding.
 */
package com.caldetec.chat.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.caldetec.chat.widgets.SwitchButton;
import com.mimico.chat.apk.R;

/**
 * Implements ViewBinding, whose one required method here is getRoot. The remaining members are
 * view references, the private constructor and the static factories that lead to it.
 */
public final class FragmentUserProfileBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the same object that was passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout accountButton;

    @NonNull
    public final LinearLayout appLogoButton;

    @NonNull
    public final LinearLayout autoHelloButton;

    /**
     * Unlike its neighbours, this field is typed as plain View. bind stores the found view without
     * a cast, so any view class declared at auto_hello_shadow is accepted.
     */
    @NonNull
    public final View autoHelloShadow;

    /**
     * bind casts the view at auto_hello_switch to the project's SwitchButton at the moment of
     * lookup. A layout that declares a different class there fails with a ClassCastException at
     * that cast, before the null check runs.
     */
    @NonNull
    public final SwitchButton autoHelloSwitch;

    @NonNull
    public final LinearLayout clearCacheButton;

    @NonNull
    public final LinearLayout contactUsButton;

    @NonNull
    public final SwitchButton darkModeSwitch;

    @NonNull
    public final LinearLayout faqButton;

    /**
     * Typed as ConstraintLayout's ImageFilterView rather than a plain image view, so callers get
     * that class's methods without casting.
     */
    @NonNull
    public final ImageFilterView ivLogo;

    @NonNull
    public final LinearLayout privacyButton;

    @NonNull
    public final AppCompatImageView proImgView;

    @NonNull
    public final LinearLayout rateUsButton;

    @NonNull
    public final LinearLayout settingLanguageButton;

    @NonNull
    public final LinearLayout termUseButton;

    @NonNull
    public final SwitchButton translateSwitch;

    @NonNull
    public final AppCompatTextView tvAccount;

    @NonNull
    public final AppCompatTextView tvCache;

    @NonNull
    public final AppCompatTextView tvDid;

    @NonNull
    public final AppCompatTextView tvSettingLanguage;

    @NonNull
    public final AppCompatTextView tvUid;

    @NonNull
    public final AppCompatTextView tvUserGender;

    @NonNull
    public final AppCompatTextView tvUserLike;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final AppCompatTextView tvUserStatus;

    @NonNull
    public final AppCompatTextView tvVersion;

    @NonNull
    public final LinearLayout uidLayout;

    @NonNull
    public final LinearLayout userLikeButton;

    @NonNull
    public final LinearLayout userNameButton;

    @NonNull
    public final LinearLayout userPronounsButton;

    @NonNull
    public final LinearLayout versionButton;

    /**
     * Private, so bind is the only way to create an instance. It only stores each argument, in the
     * order bind passes them, and depends on bind having checked every one for null beforehand.
     */
    private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout accountButton, @NonNull LinearLayout appLogoButton,
            @NonNull LinearLayout autoHelloButton, @NonNull View autoHelloShadow,
            @NonNull SwitchButton autoHelloSwitch, @NonNull LinearLayout clearCacheButton,
            @NonNull LinearLayout contactUsButton, @NonNull SwitchButton darkModeSwitch,
            @NonNull LinearLayout faqButton, @NonNull ImageFilterView ivLogo,
            @NonNull LinearLayout privacyButton, @NonNull AppCompatImageView proImgView,
            @NonNull LinearLayout rateUsButton, @NonNull LinearLayout settingLanguageButton,
            @NonNull LinearLayout termUseButton, @NonNull SwitchButton translateSwitch,
            @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvCache,
            @NonNull AppCompatTextView tvDid, @NonNull AppCompatTextView tvSettingLanguage,
            @NonNull AppCompatTextView tvUid, @NonNull AppCompatTextView tvUserGender,
            @NonNull AppCompatTextView tvUserLike, @NonNull AppCompatTextView tvUserName,
            @NonNull AppCompatTextView tvUserStatus, @NonNull AppCompatTextView tvVersion,
            @NonNull LinearLayout uidLayout, @NonNull LinearLayout userLikeButton,
            @NonNull LinearLayout userNameButton, @NonNull LinearLayout userPronounsButton,
            @NonNull LinearLayout versionButton) {
        this.rootView = rootView;
        this.accountButton = accountButton;
        this.appLogoButton = appLogoButton;
        this.autoHelloButton = autoHelloButton;
        this.autoHelloShadow = autoHelloShadow;
        this.autoHelloSwitch = autoHelloSwitch;
        this.clearCacheButton = clearCacheButton;
        this.contactUsButton = contactUsButton;
        this.darkModeSwitch = darkModeSwitch;
        this.faqButton = faqButton;
        this.ivLogo = ivLogo;
        this.privacyButton = privacyButton;
        this.proImgView = proImgView;
        this.rateUsButton = rateUsButton;
        this.settingLanguageButton = settingLanguageButton;
        this.termUseButton = termUseButton;
        this.translateSwitch = translateSwitch;
        this.tvAccount = tvAccount;
        this.tvCache = tvCache;
        this.tvDid = tvDid;
        this.tvSettingLanguage = tvSettingLanguage;
        this.tvUid = tvUid;
        this.tvUserGender = tvUserGender;
        this.tvUserLike = tvUserLike;
        this.tvUserName = tvUserName;
        this.tvUserStatus = tvUserStatus;
        this.tvVersion = tvVersion;
        this.uidLayout = uidLayout;
        this.userLikeButton = userLikeButton;
        this.userNameButton = userNameButton;
        this.userPronounsButton = userPronounsButton;
        this.versionButton = versionButton;
    }

    /**
     * Returns the layout's top-level ConstraintLayout. Every child field refers to a view found
     * beneath this root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent. The inflated root gets no layout params from a parent and is not
     * attached, so the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout params for the root from that parent, even
     * though attaching is deferred. attachToParent set to true requires a non-null parent, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When the inflater attaches, it returns the
        // parent instead of the layout root, so deferring attachment guarantees that bind receives
        // the layout root itself.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws for a missing view, the root
            // stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by ID and wraps them in a new binding. It also
     * works on a view inflated elsewhere, provided its root is a ConstraintLayout and it holds all
     * 31 IDs with the expected classes.
     */
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the ID whose
        // lookup failed.
        int id;
        // Each lookup writes its ID to id before searching, and a null result breaks out of this
        // block. The block ends normally only through the return at its end, so reaching the code
        // after it always means one lookup came back null.
        missingId: {
            // Lookups run in the fixed order below, and the first missing ID stops the search. For
            // example, if both tv_cache and tv_uid were absent, the exception would name tv_cache,
            // and tv_uid would never be checked.
            id = R.id.account_button;
            LinearLayout accountButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountButton == null) {
                break missingId;
            }

            id = R.id.app_logo_button;
            LinearLayout appLogoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (appLogoButton == null) {
                break missingId;
            }

            id = R.id.auto_hello_button;
            LinearLayout autoHelloButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoHelloButton == null) {
                break missingId;
            }

            id = R.id.auto_hello_shadow;
            // No cast here, matching the plain View field, so only a missing view can stop bind at
            // this step.
            View autoHelloShadow = ViewBindings.findChildViewById(rootView, id);
            if (autoHelloShadow == null) {
                break missingId;
            }

            id = R.id.auto_hello_switch;
            SwitchButton autoHelloSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (autoHelloSwitch == null) {
                break missingId;
            }

            id = R.id.clear_cache_button;
            LinearLayout clearCacheButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clearCacheButton == null) {
                break missingId;
            }

            id = R.id.contact_us_button;
            LinearLayout contactUsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contactUsButton == null) {
                break missingId;
            }

            id = R.id.dark_mode_switch;
            SwitchButton darkModeSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (darkModeSwitch == null) {
                break missingId;
            }

            id = R.id.faq_button;
            LinearLayout faqButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (faqButton == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageFilterView ivLogo = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.privacy_button;
            LinearLayout privacyButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.pro_img_view;
            AppCompatImageView proImgView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (proImgView == null) {
                break missingId;
            }

            id = R.id.rate_us_button;
            LinearLayout rateUsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rateUsButton == null) {
                break missingId;
            }

            id = R.id.setting_language_button;
            LinearLayout settingLanguageButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingLanguageButton == null) {
                break missingId;
            }

            id = R.id.term_use_button;
            LinearLayout termUseButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (termUseButton == null) {
                break missingId;
            }

            id = R.id.translate_switch;
            SwitchButton translateSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (translateSwitch == null) {
                break missingId;
            }

            id = R.id.tv_account;
            // The tv_ text views are also checked one by one. Each is cast to AppCompatTextView,
            // so a layout using a different TextView subclass at any of these IDs fails at its
            // cast.
            AppCompatTextView tvAccount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_cache;
            AppCompatTextView tvCache = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_did;
            AppCompatTextView tvDid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDid == null) {
                break missingId;
            }

            id = R.id.tv_setting_language;
            AppCompatTextView tvSettingLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSettingLanguage == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            AppCompatTextView tvUid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            id = R.id.tv_user_gender;
            AppCompatTextView tvUserGender = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserGender == null) {
                break missingId;
            }

            id = R.id.tv_user_like;
            AppCompatTextView tvUserLike = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserLike == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_status;
            AppCompatTextView tvUserStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserStatus == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AppCompatTextView tvVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.uid_layout;
            // uid_layout is required alongside tv_uid. bind does not check that one contains the
            // other, only that both exist somewhere under rootView.
            LinearLayout uidLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (uidLayout == null) {
                break missingId;
            }

            id = R.id.user_like_button;
            LinearLayout userLikeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLikeButton == null) {
                break missingId;
            }

            id = R.id.user_name_button;
            LinearLayout userNameButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userNameButton == null) {
                break missingId;
            }

            id = R.id.user_pronouns_button;
            LinearLayout userPronounsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userPronounsButton == null) {
                break missingId;
            }

            id = R.id.version_button;
            // This is the last lookup. If it succeeds, every local passed below is non-null, which
            // is what the constructor's @NonNull parameters assume.
            LinearLayout versionButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (versionButton == null) {
                break missingId;
            }

            // The root is cast only here, after all 31 lookups. So a root that is not a
            // ConstraintLayout surfaces as a ClassCastException only when every child was found;
            // otherwise the missing-ID exception comes first.
            return new FragmentUserProfileBinding((ConstraintLayout) rootView, accountButton,
                    appLogoButton, autoHelloButton, autoHelloShadow, autoHelloSwitch,
                    clearCacheButton, contactUsButton, darkModeSwitch, faqButton, ivLogo,
                    privacyButton, proImgView, rateUsButton, settingLanguageButton, termUseButton,
                    translateSwitch, tvAccount, tvCache, tvDid, tvSettingLanguage, tvUid,
                    tvUserGender, tvUserLike, tvUserName, tvUserStatus, tvVersion, uidLayout,
                    userLikeButton, userNameButton, userPronounsButton, versionButton);
        }
        // getResourceName turns the failed ID back into its full resource name, in
        // package:type/entry form, for the message. It throws Resources.NotFoundException if the
        // ID is not among the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A failure is thrown rather than returned as null, so callers never hold a binding with
        // absent views. The message is the fixed prefix followed by the resource name from the
        // previous line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
