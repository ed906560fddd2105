/*
 * Inflates the welcome layout and routes taps on the sign-up and sign-in controls through one
 * click listener to the Listener. With no listener set, taps are ignored. The listener is read at
 * click time, so setting it after construction takes effect. The image also gets a tap trigger
 * that opens the runtime configuration screen.
 */
package com.dordatix.zallevex.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.ui.ConfigActivity

/**
 * The two-argument constructor, used when inflating from XML, passes 0 as the default style
 * attribute.
 */
class WelcomeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled in init from the inflated welcome_view layout. Those ids must exist there, or
     * findViewById fails.
     */
    private lateinit var welcomeSignupButton: Button
    private lateinit var welcomeSigninButton: TextView
    private lateinit var welcomeImageview: ImageView

    private var listener: Listener? = null

    fun getListener(): Listener? {
        return listener
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {

        LayoutInflater.from(context).inflate(R.layout.welcome_view, this)
        welcomeSignupButton = findViewById(R.id.welcome_signup_button)
        welcomeSigninButton = findViewById(R.id.welcome_login_button)
        welcomeImageview = findViewById(R.id.welcome_imageview)
        val logoText = findViewById<ImageView>(R.id.entry_view_main_weather_logo_text)
        val txtWelcome = findViewById<TextView>(R.id.welcome_text)

        // Dispatches by the clicked view's id, so each control maps to one callback and any other
        // id does nothing.
        val clickListener = View.OnClickListener { v ->
            listener?.let { l ->
                when (v.id) {
                    R.id.welcome_signup_button -> l.onSignUp()
                    R.id.welcome_login_button -> l.onSignIn()
                }
            }
        }
        welcomeSignupButton.setOnClickListener(clickListener)
        welcomeSigninButton.setOnClickListener(clickListener)

        // Tap trigger opening the runtime configuration screen
        ConfigActivity.installTapsTriggerOnView(welcomeImageview)
    }

    /**
     * Implemented by WelcomeActivity to forward each tap to its interactor.
     */
    interface Listener {
        fun onSignUp()
        fun onSignIn()
    }

}
