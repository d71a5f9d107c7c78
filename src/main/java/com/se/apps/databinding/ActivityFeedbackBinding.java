/*
 * Wraps the feedback layout's views in one object. inflate builds the tree with no parent and
 * passes it to bind, which finds the toolbar, the text field and the submit button by ID, in that
 * order, and stores them with the root. A missing view stops binding with a NullPointerException
 * naming the first absent ID; a view of the wrong type fails its cast instead. The instance keeps
 * references only and no state of its own.
 */
package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.battery.fullchargealarm.R;

/**
 * Binding class for the feedback screen layout ({@code activity_feedback}).
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarFeedback;

    /** Feedback text field. */
    public final EditText txtFeedback;

    /** Submit button; grey while the field is empty. */
    public final TextView btnSubmit;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivityFeedbackBinding(LinearLayout root,
                                   Toolbar toolbarFeedback,
                                   EditText txtFeedback,
                                   TextView btnSubmit) {
        // All four fields are final, so the binding cannot be re-pointed at other views after
        // construction.
        this.root = root;
        this.toolbarFeedback = toolbarFeedback;
        this.txtFeedback = txtFeedback;
        this.btnSubmit = btnSubmit;
    }

    /**
     * Inflates {@code activity_feedback} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // The inflated tree is not attached anywhere; the caller must attach getRoot(), typically
        // through setContentView.
        View rootView = inflater.inflate(R.layout.activity_feedback, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        // The block ends in a return on success, so control only reaches the throw after it
        // through one of the breaks.
        missingId: {
            id = R.id.toolbarFeedback;
            Toolbar toolbarFeedback = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarFeedback == null) {
                break missingId;
            }

            id = R.id.txtFeedback;
            // The view at this ID must be an EditText or a subclass; a plain TextView here would
            // throw ClassCastException.
            EditText txtFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (txtFeedback == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            // btnSubmit is typed TextView, so any TextView subclass, a Button included, satisfies
            // the cast.
            TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((LinearLayout) rootView,
                                               toolbarFeedback,
                                               txtFeedback,
                                               btnSubmit);
        }
        // Example: the toolbar and text field are found but btnSubmit is not, so id is
        // R.id.btnSubmit and the message ends with a name of the form package:id/btnSubmit.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
