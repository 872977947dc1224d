/*
 * Shows three screens in turn inside one FrameLayout, each built by clearing it and inflating a
 * new binding: an intro, the upload form, and a thank-you. The form picks an image through a
 * content chooser, keeps it as base64 JPEG text, checks the fields with validate, then uploads the
 * image and sends the entry with the returned image name on an io thread. Results come back on the
 * main thread, and every subscription sits in one CompositeDisposable that is cleared when the
 * view is destroyed.
 */
package birthdays;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welmeren.common.data.repositories.BirthdaysApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.binding.BirthdaysHomeFragmentBinding;
import app.binding.BirthdaysSuccessFragmentBinding;
import app.binding.BirthdaysUploadBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The birthdays tab: what it is about, then the upload form (the child's photo and the parent's
 * details), sent to the birthdays service; then a thank-you.
 */
public class BirthdaysFragment extends Fragment {

    /**
     * Request code for the image chooser; onActivityResult ignores any result carrying a different
     * code.
     */
    static final int PICK_IMAGE = 4711;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private FrameLayout root;
    /**
     * Binding of the form while it is shown; set to null on the thank-you screen so late callbacks
     * skip the form views.
     */
    private BirthdaysUploadBinding upload;
    /**
     * Stays null until an image decodes, and that is what validate's hasImage tests.
     */
    private String imageBase64;
    private BirthdaysApi api;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        // Built anew for each view from the base URL string resource, with Gson for bodies and
        // RxJava 2 adapters so calls return streams that can be chained.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.birthdays_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BirthdaysApi.class);
        showHome();
        return root;
    }

    private void showHome() {
        // Each screen removes the previous views first, so root holds only one binding's views.
        root.removeAllViews();
        BirthdaysHomeFragmentBinding home = BirthdaysHomeFragmentBinding.inflate(getLayoutInflater(), root, true);
        home.header.setText(R.string.birthdays_header);
        home.description.setText(R.string.birthdays_description);
        home.continueToSubmit.setText(R.string.birthdays_continue);
        home.continueToSubmit.setOnClickListener(view -> showUpload());
    }

    private void showUpload() {
        root.removeAllViews();
        upload = BirthdaysUploadBinding.inflate(getLayoutInflater(), root, true);
        upload.progressBar.setVisibility(View.GONE);
        upload.uploadImageButton.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        upload.submitButton.setOnClickListener(view -> submit());
    }

    private void showSuccess() {
        root.removeAllViews();
        upload = null;
        BirthdaysSuccessFragmentBinding success = BirthdaysSuccessFragmentBinding.inflate(getLayoutInflater(), root, true);
        success.header.setText(R.string.birthdays_success_header);
        success.description.setText(R.string.birthdays_success_description);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also requires upload to be set, so a result that arrives after the form is gone is
        // dropped.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && upload != null) {
            setImage(data.getData());
        }
    }

    private void setImage(Uri uri) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot read as an image; the method then
            // leaves both the preview and imageBase64 as they were.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return;
            }
            upload.profilePicture.setImageBitmap(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Whatever format was picked is re-encoded as JPEG at quality 85, and NO_WRAP keeps
            // the base64 text on one line with no breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            imageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The string resource of the first thing missing in the form, or 0 when it can be sent: the
     * photo, every name and the phone number, a valid e-mail address, and the terms accepted.
     */
    static int validate(boolean hasImage, String childName, String dateOfBirth, String parentFirstName,
                        String parentLastName, String phone, String email, boolean termsAccepted) {
        // Checks run in order and the first failure wins: with no image and a bad e-mail, only the
        // image error is returned.
        if (!hasImage) {
            return R.string.birthdays_error_image;
        }
        // TextUtils.isEmpty is true for null or empty; submit passes trimmed text, so a field of
        // spaces alone counts as empty.
        if (TextUtils.isEmpty(childName) || TextUtils.isEmpty(dateOfBirth) || TextUtils.isEmpty(parentFirstName)
                || TextUtils.isEmpty(parentLastName) || TextUtils.isEmpty(phone)) {
            return R.string.birthdays_error_fields;
        }
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.birthdays_error_email;
        }
        if (!termsAccepted) {
            return R.string.birthdays_error_terms;
        }
        return 0;
    }

    private void submit() {
        String childName = text(upload.childFirstNameInput);
        String dateOfBirth = text(upload.childDobInput);
        // The service gets the parent's name as one joined string, but validate receives the two
        // parts separately, so an empty last name is still caught though "Ann " would not look
        // empty.
        String parentName = text(upload.parentFirstNameInput) + " " + text(upload.parentLastNameInput);
        String phone = text(upload.parentPhoneNumberInput);
        String email = text(upload.parentEmailInput);
        // The check box is looked up inside the agree-to-terms view; if it is not found, the terms
        // count as not accepted.
        CompoundButton terms = upload.agreeToTermsCheckBox.findViewById(R.id.spannableCheckBox);
        int error = validate(imageBase64 != null, childName, dateOfBirth, text(upload.parentFirstNameInput),
                text(upload.parentLastNameInput), phone, email, terms != null && terms.isChecked());
        if (error != 0) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Spinner on and button off, so a second tap cannot start a second upload while one is
        // pending.
        upload.progressBar.setVisibility(View.VISIBLE);
        upload.submitButton.setEnabled(false);
        // The photo goes first; the entry names the photo as the server stored it.
        disposables.add(api.uploadImage(imageBase64)
                .flatMap(image -> api.submitEntry(childName, dateOfBirth, parentName, phone, email, image.getImageName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitted, this::onSubmitFailed));
    }

    /** The service answers "1000" for an entry it took, else a code and the reason. */
    private void onSubmitted(com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus status) {
        if ("1000".equals(status.getCode())) {
            showSuccess();
            return;
        }
        // upload is null once the thank-you screen is shown, so the form views are touched only
        // while they exist.
        if (upload != null) {
            upload.progressBar.setVisibility(View.GONE);
            upload.submitButton.setEnabled(true);
        }
        Toast.makeText(requireContext(), status.getMessage() != null ? status.getMessage() : getString(R.string.unknown_error),
                Toast.LENGTH_SHORT).show();
    }

    private void onSubmitFailed(Throwable throwable) {
        // A network or parse error restores the form so the user can try again with the same
        // input.
        if (upload != null) {
            upload.progressBar.setVisibility(View.GONE);
            upload.submitButton.setEnabled(true);
        }
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    private static String text(android.widget.TextView view) {
        // Null text gives an empty string, and trimming means a field holding only spaces counts
        // as empty in validate.
        return view.getText() != null ? view.getText().toString().trim() : "";
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending uploads so no callback reaches a destroyed view; unlike
        // dispose, clear leaves the container usable when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
