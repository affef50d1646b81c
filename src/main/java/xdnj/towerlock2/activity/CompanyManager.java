/*
 * Activity that only inflates the company-manager layout when created, with no further behaviour
 * or state.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import xdnj.towerlock2.R;

public class CompanyManager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manager);
    }
}
