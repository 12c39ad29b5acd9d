/*
 * Builds and shows AlertDialogs from the simple_popin layout. Each has a title, an HTML-formatted
 * message, an optional icon chosen by Type, and buttons wired to callbacks. simple is the general
 * form, and the two shorter overloads fill it with fixed values. askSimpleQuestion adds a text
 * field whose content goes to a QuestionCallback. Each dialog method shows its dialog at once and
 * returns without waiting for the user.
 */
package fr.galnetra.galnetra.base.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Question;

public class PopinService {

    public interface Callback {
        void done();
    }

    public interface QuestionCallback {
        void done(String answer);
    }

    /**
     * The neutral button uses the negative slot and exists only when neutralText is given. With
     * neutralCallback it runs that callback; otherwise it cancels the dialog. The positive button
     * always appears and runs callback only when one is passed. The icon is set and made visible
     * only when a type is given.
     */
    public static void simple(String title, String message, Callback callback, String positiveText, String neutralText, final Callback neutralCallback, Type type, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        final View dialogLayout = inflater.inflate(R.layout.simple_popin, null);

        ImageView simplePopinIcon = dialogLayout.findViewById(R.id.simplePopinIcon);
        TextView simplePopinTitle = dialogLayout.findViewById(R.id.simplePopinTitle);
        TextView simplePopinMessage = dialogLayout.findViewById(R.id.simplePopinMessage);

        if (type != null) {
            simplePopinIcon.setBackgroundResource(type.getIcon());
            simplePopinIcon.setVisibility(View.VISIBLE);
        }

        simplePopinTitle.setText(title);

        simplePopinMessage.setText(Html.fromHtml(message));

        if (neutralText != null) {
            builder.setCancelable(true);

            if (neutralCallback != null)
                builder.setNegativeButton(neutralText, (dialog, which) -> neutralCallback.done());
            else
                builder.setNegativeButton(neutralText, (dialog, which) -> dialog.cancel());
        }

        builder
                .setView(dialogLayout)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (callback != null)
                        callback.done();
                });

        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Adds a full-width EditText under the message, hinted with the question title, plus a fixed
     * cancel button. The positive button passes the typed text, which may be empty, to callback.
     * Here neither callback nor question is checked for null.
     */
    public static void askSimpleQuestion(String title, String message, QuestionCallback callback, String positiveText, Question question, Type type, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        final View dialogLayout = inflater.inflate(R.layout.simple_popin, null);

        LinearLayout linearLayout = dialogLayout.findViewById(R.id.simplePopinLinearLayout);
        ImageView simplePopinIcon = dialogLayout.findViewById(R.id.simplePopinIcon);
        TextView simplePopinTitle = dialogLayout.findViewById(R.id.simplePopinTitle);
        TextView simplePopinMessage = dialogLayout.findViewById(R.id.simplePopinMessage);

        if (type != null) {
            simplePopinIcon.setBackgroundResource(type.getIcon());
            simplePopinIcon.setVisibility(View.VISIBLE);
        }

        simplePopinTitle.setText(title);

        simplePopinMessage.setText(Html.fromHtml(message));

        // Prepare for question
        final EditText input = new EditText(activity);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        input.setLayoutParams(lp);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        input.setHint(question.getTitle());
        input.setId(0);
        linearLayout.addView(input);

        builder.setCancelable(true);

        builder.setNegativeButton("Annuler", (dialog, which) -> dialog.cancel());

        builder
                .setView(dialogLayout)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    callback.done(input.getText().toString());
                });

        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * One positive button with no callback and no neutral button.
     */
    public static void simple(String title, String message, String positiveText, Type type, Activity activity) {
        simple(title, message, null, positiveText, null, null, type, activity);
    }

    /**
     * Uses fixed button labels: the positive button runs callback and the neutral one only
     * cancels.
     */
    public static void cancellable(String title, String message, Callback callback, Type type, Activity activity) {
        simple(title, message, callback, "Continuer", "Annuler", null, type, activity);
    }

    /**
     * Maps each dialog kind to the drawable resource shown as the popin icon.
     */
    public enum Type {
        INFORMATION(R.drawable.icon_light_bulb),
        QUESTION(R.drawable.icon_question),
        WARNING(R.drawable.icon_warning);

        private final Integer icon;

        Type(Integer icon) {
            this.icon = icon;
        }

        public Integer getIcon() {
            return icon;
        }
    }
}
