package fragmentholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import route.Route
import routing.ROUTE_ARGS
import kotlin.reflect.KClass

/** Creates the intent that shows one fragment, with its route arguments, as a screen of its own. */
open class FragmentHolderActivityIntentFactory {
    open fun create(context: Context, fragmentClass: KClass<*>, args: Parcelable?): Intent =
        Intent(context, FragmentHolderActivity::class.java)
            .putExtra(EXTRA_FRAGMENT, fragmentClass.java.name)
            .putExtra(ROUTE_ARGS, args)

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"
    }
}

typealias PathMatcher = FragmentHolderActivityIntentFactory

/** Hosts the fragment its intent names; the fragment gets the intent's extras as its arguments. */
class FragmentHolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(FragmentHolderActivityIntentFactory.EXTRA_FRAGMENT) ?: return finish()
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}

/** A route to a fragment shown in FragmentHolderActivity. */
abstract class FragmentHolderRoute : Route {
    protected abstract fun holder(): FragmentHolderActivityIntentFactory

    protected abstract fun fragment(): KClass<*>

    protected abstract fun routeArgs(): Parcelable?

    override fun open(activity: FragmentActivity) {
        activity.startActivity(holder().create(activity, fragment(), routeArgs()))
    }
}
