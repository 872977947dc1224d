/*
 * Gives typed access to the six views of the child lock screen and can also inflate that screen's
 * layout itself. The inflate overloads create the view tree, optionally add it to a parent, and
 * then hand it to bind. bind looks up every child by id and either returns a holder or throws,
 * naming the first missing id. The root must be a ConstraintLayout for bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class ChildLockBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView askParentsTitle;

  @NonNull
  public final GridLayout buttonGrid;

  @NonNull
  public final EditText childLockAnswer;

  @NonNull
  public final TextView childLockQuestion;

  @NonNull
  public final Button childLockSubmit;

  @NonNull
  public final LinearLayout questionGroup;

  private ChildLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askParentsTitle, @NonNull GridLayout buttonGrid,
      @NonNull EditText childLockAnswer, @NonNull TextView childLockQuestion,
      @NonNull Button childLockSubmit, @NonNull LinearLayout questionGroup) {
    this.rootView = rootView;
    this.askParentsTitle = askParentsTitle;
    this.buttonGrid = buttonGrid;
    this.childLockAnswer = childLockAnswer;
    this.childLockQuestion = childLockQuestion;
    this.childLockSubmit = childLockSubmit;
    this.questionGroup = questionGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ChildLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent only supplies layout params; the
   * explicit addView afterwards does the attaching. With attachToParent true the parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ChildLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChildLockBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    // The first failed lookup breaks out with id still set to that view's id, which the code after
    // the block turns into a resource name for the exception.
    missingId: {
      id = R.id.ask_parents_title;
      TextView askParentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (askParentsTitle == null) {
        break missingId;
      }

      id = R.id.button_grid;
      GridLayout buttonGrid = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrid == null) {
        break missingId;
      }

      id = R.id.child_lock_answer;
      EditText childLockAnswer = ViewBindings.findChildViewById(rootView, id);
      if (childLockAnswer == null) {
        break missingId;
      }

      id = R.id.child_lock_question;
      TextView childLockQuestion = ViewBindings.findChildViewById(rootView, id);
      if (childLockQuestion == null) {
        break missingId;
      }

      id = R.id.child_lock_submit;
      Button childLockSubmit = ViewBindings.findChildViewById(rootView, id);
      if (childLockSubmit == null) {
        break missingId;
      }

      id = R.id.question_group;
      LinearLayout questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      return new ChildLockBinding((ConstraintLayout) rootView, askParentsTitle, buttonGrid,
          childLockAnswer, childLockQuestion, childLockSubmit, questionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
