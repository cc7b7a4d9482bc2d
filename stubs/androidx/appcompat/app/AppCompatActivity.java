// Stand-in for androidx.appcompat.app.AppCompatActivity (the same as b.b.k.i_2).
package androidx.appcompat.app;

public class AppCompatActivity extends b.b.k.AppCompatActivity {
}
