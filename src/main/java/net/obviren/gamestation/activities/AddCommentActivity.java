package net.obviren.gamestation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiConstants;
import app.ui.callbacks.AddCommentErrorHandler;
import app.ui.callbacks.AddCommentRequest;
import app.ui.callbacks.AddCommentResponseHandler;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * Writes a comment with a rating on the content of the extra "contentId".
 */
public class AddCommentActivity extends b.b.k.i_2 implements View.OnClickListener {
    public String userId, contentId;
    public ProgressWheel progressWheel;
    public EditText commentInput;
    public RatingBar rateBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        setTitle(R.string.txt_write_comment);
        userId = MainActivity.userId;
        contentId = getIntent().getStringExtra("contentId");
        progressWheel = findViewById(R.id.add_comment_progress_wheel);
        commentInput = findViewById(R.id.edtComment);
        rateBar = findViewById(R.id.rbCommentRate);
        findViewById(R.id.btnSendComment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        progressWheel.setVisibility(View.VISIBLE);
        c.a.d.o request = new AddCommentRequest(this, 1, ApiConstants.addCommentUrl + "?api_key=" + "YOUR_API_KEY",
                new AddCommentResponseHandler(this), new AddCommentErrorHandler(this),
                commentInput.getText().toString(), String.valueOf((int) rateBar.getRating()));
        request.x = new c.a.d.f_2(30000, 0, 1.0f);
        AppController.getInstance().addToRequestQueue(request);
    }
}
