/*
 * Collects the account to invite as an email, a phone number with a country code, or a third-party
 * id, using tabs over three input containers. onMyCreateView wires each field's listeners and
 * opens the tab that matches the host's current account type. showTab swaps the containers and
 * reruns validateInput, which sets field errors and whether confirm is enabled. currentAccount
 * builds the normalized account string for that type, and submitAccount hands it to the host.
 * Every method branches on the type read from uiListener, so the host's account type must track
 * the visible tab.
 */
package app.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.y0_2;

import account.AccountManager;

import app.init.ClickRouter;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.ui.add.bridge.FieldFocusListener;
import com.elrifen.home.ui.add.bridge.TaskFocusListener;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.stream.IntStream;

public class InviteAccountFragment extends InviteMemberFragment {
    /**
     * Start of the tab search range and the fallback tab position. Position 0 is the email tab,
     * because email is added first.
     */
    private static final int INITIAL_INDEX = 0;

    public Button confirmButton;

    /**
     * Country for the phone account, first taken from the app locale's region. validateInput and
     * currentAccount both read its code.
     */
    public CountryData country;
    public TextInputEditText regionInput;

    public ConstraintLayout emailContainer;
    public TextInputLayout mailboxLayout;
    public TextInputEditText mailboxInput;

    public ConstraintLayout phoneContainer;
    public TextView countryCodeText;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;

    public ConstraintLayout allyContainer;
    public TextInputEditText allyInput;

    /**
     * Tabs in the order they were added to the TabLayout, so a list index equals that tab's
     * position there.
     */
    public ArrayList<AccountTab> tabs;

    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_invite_input_account, container, false);

        confirmButton = view.findViewById(R.id.btn_invite_account_confirm);
        confirmButton.setOnClickListener(new ClickRouter(this, 21));
        // Starts disabled. Only validateInput enables it, and only once the current input passes
        // every check for its type.
        confirmButton.setEnabled(false);

        emailContainer = view.findViewById(R.id.layout_input_email);
        mailboxLayout = view.findViewById(R.id.lyt_invite_member_mailbox);
        mailboxInput = view.findViewById(R.id.input_invite_member_mailbox);
        mailboxInput.setOnFocusChangeListener(new FieldFocusListener(this, 3));
        mailboxInput.addTextChangedListener(new EmailInputWatcher(this));

        phoneContainer = view.findViewById(R.id.layout_input_phone);
        // Registered while the view is created, which is before the fragment starts, as the
        // Activity Result API requires.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new y0_2(this, 12));
        country = CountryUtils.findCountryByRegion(ActivityTrackingApplication.instance.localInfo.locale.getCountry());
        regionInput = view.findViewById(R.id.input_country_region);
        // With no key listener, a hidden cursor and no selection, the region field cannot be typed
        // in. It reacts only to focus, through CountryFocusListener.
        regionInput.setCursorVisible(false);
        regionInput.setTextIsSelectable(false);
        regionInput.setKeyListener(null);
        regionInput.setOnFocusChangeListener(new CountryFocusListener(this, 0));
        regionInput.setText(country.printFormatRegion());
        countryCodeText = view.findViewById(R.id.txt_country_code);
        countryCodeText.setText(country.printFormatCode());
        phoneLayout = view.findViewById(R.id.lyt_invite_member_phone_number);
        phoneInput = view.findViewById(R.id.input_invite_member_phone_number);
        phoneInput.setOnFocusChangeListener(new TaskFocusListener(this, 1));
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));

        allyContainer = view.findViewById(R.id.layout_input_ally);
        allyInput = view.findViewById(R.id.input_invite_member_ally);
        allyInput.setOnFocusChangeListener(new CountryFocusListener(this, 1));
        allyInput.addTextChangedListener(new AllyInputWatcher(this));

        final TabLayout tabLayout = view.findViewById(R.id.lyt_invite_account_tabs);
        tabs = new ArrayList<>();
        // The email and phone tabs are always added, in this order, which fixes their positions at
        // 0 and 1.
        tabs.add(new AccountTab(AccountType.email, tabLayout.newTab().setText(R.string.login_email)));
        tabs.add(new AccountTab(AccountType.phone, tabLayout.newTab().setText(R.string.login_phone)));

        // Register as Ally is only available in Region: Intl
        if (TextUtils.equals("china", "intl")) {
            tabs.add(new AccountTab(AccountType.ally, tabLayout.newTab().setText(R.string.login_third_party)));
        }

        for (final AccountTab tab : tabs) {
            tabLayout.addTab(tab.tab);
        }

        tabLayout.addOnTabSelectedListener(new AccountTabSelectedListener(this));

        // Finds the first tab whose type equals the host's account type. For example, phone gives
        // 1, and a type with no matching tab falls back to 0, the email tab.
        final int mailIndex = IntStream.range(INITIAL_INDEX, tabs.size())
                .filter(i -> tabs.get(i).type == uiListener.getAccountType())
                .findFirst()
                .orElse(INITIAL_INDEX);

        // setScrollPosition only moves the indicator and does not select the tab, so showTab is
        // called directly to show the container and validate it.
        tabLayout.setScrollPosition(mailIndex, 0f, true);
        showTab(tabs.get(mailIndex).type);

        return view;
    }

    @Override
    public final void onMyResume() {
        // Moving focus to the root view, including in touch mode, takes it off the input fields
        // whenever the fragment resumes.
        getView().requestFocus();
        getView().requestFocusFromTouch();
    }

    /**
     * Runs the checks for the host's account type in order: format, then not the signed-in user,
     * then not already invited. Each check runs only while the earlier ones passed. A failing
     * check writes its error on the field layout, and the error is cleared only when all checks
     * pass. The button state is applied once at the end.
     */
    public final void validateInput(String account) {
        boolean enableConfirm = true;
        final String localAccount;
        DeviceShareOut invited;

        switch (uiListener.getAccountType()) {
            case email:
                if (!InputValidator.isValidEmail(account)) {
                    mailboxLayout.setError(MiscUtils.getStringRes(R.string.login_enter_correct_email));
                    enableConfirm = false;
                }

                if (enableConfirm) {
                    final AccountManager manager = AccountManager.getInstance();
                    SigninAccountInfo info;
                    String mail;
                    // The signed-in mail, passed through decryptText, must be a valid email and
                    // must equal the input once both are normalized. A null or empty value at any
                    // step makes the result false.
                    final boolean yourself = InputValidator.isValidEmail(account)
                            && (info = AccountManager.findRecentSignin()) != null
                            && !TextUtils.isEmpty(info.getMail())
                            && InputValidator.isValidEmail(mail = manager.decryptText(info.getMail()))
                            && TextUtils.equals(AccountManager.normalizeEmail(account), AccountManager.normalizeEmail(mail));

                    if (yourself) {
                        mailboxLayout.setError(MiscUtils.getStringRes(R.string.device_invite_member_account_yourself));
                        enableConfirm = false;
                    }
                }

                // An existing share found under the normalized email blocks the invite only while
                // that share reports isValid.
                if (enableConfirm
                        && (invited = uiListener.getSharedMembers().findAccount(AccountManager.normalizeEmail(account))) != null
                        && invited.isValid()) {
                    mailboxLayout.setError(MiscUtils.getStringRes(R.string.device_invite_member_account_invited));
                    enableConfirm = false;
                }

                if (enableConfirm) {
                    mailboxLayout.setError(null);
                }
                break;
            case phone:
                if (!InputValidator.isValidPhone(account)) {
                    phoneLayout.setError(MiscUtils.getStringRes(R.string.login_enter_correct_phone));
                    enableConfirm = false;
                }

                // Right-to-left locales get their digits converted before comparing.
                localAccount = (TextUtilsCompat.getLayoutDirectionFromLocale(MiscUtils.getDefaultLocale()) == ViewCompat.LAYOUT_DIRECTION_RTL) ?
                        MiscUtils.convertArabicDigits(account) : account;

                if (enableConfirm) {
                    final AccountManager manager = AccountManager.getInstance();
                    final int code = country.code;
                    SigninAccountInfo info;
                    // Needs a positive selected country code, a signed-in phone with a positive
                    // country code, equal normalized numbers ignoring case, and equal country
                    // codes. The comparison uses localAccount, not the raw input.
                    final boolean yourself = !TextUtils.isEmpty(localAccount) && code > 0
                            && (info = AccountManager.findRecentSignin()) != null
                            && !TextUtils.isEmpty(info.getPhone())
                            && info.getCountryCode() > 0
                            && AccountManager.normalizePhone(localAccount).equalsIgnoreCase(AccountManager.normalizePhone(manager.decryptText(info.getPhone())))
                            && code == info.getCountryCode();

                    if (yourself) {
                        phoneLayout.setError(MiscUtils.getStringRes(R.string.device_invite_member_account_yourself));
                        enableConfirm = false;
                    }
                }

                // The lookup key is built from country.code and the normalized field text, the
                // same way currentAccount builds it, and not from localAccount.
                if (enableConfirm
                        && (invited = uiListener.getSharedMembers().findAccount(androidx.activity.AppUtils.phoneAccount(country.code, AccountManager.normalizePhone(phoneInput.getEditableText().toString())))) != null
                        && invited.isValid()) {
                    phoneLayout.setError(MiscUtils.getStringRes(R.string.device_invite_member_account_invited));
                    enableConfirm = false;
                }

                if (enableConfirm) {
                    phoneLayout.setError(null);
                }
                break;
            case ally:
                // The third-party id is only checked for being empty, and no error text is set for
                // it.
                if (TextUtils.isEmpty(account)) {
                    enableConfirm = false;
                }
                break;
            default:
                break;
        }

        // Every branch, including an unhandled type, ends here, so the button always reflects the
        // latest validation.
        confirmButton.setEnabled(enableConfirm);
    }

    /**
     * Also called from AccountUnregisterCallback on error 1002. The alias is set from the account
     * only when the host had no account yet, so an alias stored earlier is kept when the user
     * returns to this step.
     */
    public final void submitAccount() {
        if (TextUtils.isEmpty(uiListener.getAccount())) {
            uiListener.setAlias(currentAccount());
        }

        // Keep the current account always.
        uiListener.setAccount(currentAccount());

        uiListener.finishInput();
    }

    /**
     * Email is normalized. Phone combines country.code with the normalized number. The third-party
     * id is upper-cased, then trimmed. Any other type returns null.
     */
    public final String currentAccount() {
        String account = null;

        switch (uiListener.getAccountType()) {
            case email:
                account = AccountManager.normalizeEmail(mailboxInput.getEditableText().toString());
                break;
            case phone:
                final String number = AccountManager.normalizePhone(phoneInput.getEditableText().toString());
                account = androidx.activity.AppUtils.phoneAccount(country.code, number);
                break;
            case ally:
                account = allyInput.getEditableText().toString().toUpperCase().trim();
                break;
        }

        return account;
    }

    /**
     * Exactly one container stays visible. validateInput reads the host's account type, not this
     * argument, so the host must already hold the new type for the check to match the visible
     * field.
     */
    public final void showTab(AccountType type) {
        emailContainer.setVisibility((type == AccountType.email) ? View.VISIBLE : View.GONE);
        phoneContainer.setVisibility((type == AccountType.phone) ? View.VISIBLE : View.GONE);
        allyContainer.setVisibility((type == AccountType.ally) ? View.VISIBLE : View.GONE);

        revalidateInput();
    }

    /**
     * Checks the visible field again: a phone number as typed, since validateInput adds the
     * country code itself, and any other account as currentAccount gives it.
     */
    public final void revalidateInput() {
        validateInput((uiListener.getAccountType() == AccountType.phone) ? phoneInput.getEditableText().toString() : currentAccount());
    }

    /**
     * Pairs an account type with its tab, so a tab position maps back to the type it stands for.
     */
    public static final class AccountTab {
        public final AccountType type;
        public final TabLayout.Tab tab;

        public AccountTab(AccountType type, TabLayout.Tab tab) {
            this.type = type;
            this.tab = tab;
        }
    }
}
