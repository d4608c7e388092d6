/*
 * Hosts the app's screens in one activity whose toolbar, side drawer and bottom bar all follow a
 * single NavController. onCreate must run first, because it resolves the NavHostFragment, builds
 * that controller and sets up the top-level destination set that the toolbar, drawer and up button
 * share. The toolbar search box sends a submitted query to the search screen and then passes the
 * text to SearchQueryListener, while the favourites item navigates directly. Back needs two
 * presses within two seconds to close the task, and two public helpers open the player or a
 * chooser of link formats.
 */
package com.bratanix.tech

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.di.PlayerActivityArgs
import app.di.SearchQueryListener
import app.di.SlugDialogClickListener
import app.handlers.MenuActionHandler
import base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bratanix.tech.databinding.ActivityMainBinding
import com.bratanix.tech.viewmodels.ViewModelMain
import com.supermods.aditya.StubLoaded

   class MainActivity : BaseActivity(R.layout.activity_main) {
    val binding: ActivityMainBinding by viewBinding()
    val viewModel: ViewModelMain by viewModels()
    /**
     * Time in milliseconds of the previous back press. It starts at 0, so the first press always
     * shows the toast instead of exiting.
     */
    var lastBackPressTime:Long=0
    /**
     * Kept so that a pending exit toast can be cancelled when the task is finished.
     */
    var toast: Toast?=null
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment
    private lateinit var appBarConfiguration: AppBarConfiguration
    override fun onSupportNavigateUp(): Boolean {
        // Opens the drawer on top-level destinations, otherwise navigates up
        val status = navController.navigateUp(appBarConfiguration)

        return  status || super.onSupportNavigateUp()

    }
    override  fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        val searchItem = menu.findItem(R.id.search_item)
        val searchView=searchItem.actionView as SearchView
        searchItem.setOnActionExpandListener(object:MenuItem.OnActionExpandListener{
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Resets the toolbar title to the app name whenever the search box collapses.
                binding.toolbar.title=getString(R.string.app_name)
                return true
            }

        })
        searchView.setOnQueryTextListener(object:SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                // Empty or whitespace-only queries are dropped, yet true is still returned, so the
                // SearchView treats the submit as handled.
                if(query.isNotEmpty()&& query.isNotBlank()){
                    // popUpTo names the current destination with inclusive false, so that
                    // destination stays on the back stack under the search screen. A null current
                    // destination falls back to id 0.
                    navController.navigate(
                        getString(R.string.search_uri).toUri(), NavOptions.Builder().setPopUpTo(
                            navController.currentDestination?.id?:0, inclusive = false, saveState = false).build(),)
                    // The search screen is shown at once, so the query reaches its view model.
                    navHostFragment.childFragmentManager.executePendingTransactions()
                    // Submitted text goes through the same path that live typing uses.
                    SearchQueryListener(this@MainActivity).onQueryTextChange(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change is forwarded, and the listener's result becomes the
                // SearchView's handled flag.
                return SearchQueryListener(this@MainActivity).onQueryTextChange(newText)
            }

        })
        return super.onCreateOptionsMenu(menu)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override  fun onCreate(savedInstanceState: Bundle?) {
        StubLoaded.aditya(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The cast throws if the layout's nav host is not a NavHostFragment.
        navHostFragment = supportFragmentManager.run {
            findFragmentById(binding.navHostFragment.id) as NavHostFragment
        }
        navController = navHostFragment.findNavController()
        // These four destinations count as top level, so they show the drawer icon rather than an
        // up arrow.
        appBarConfiguration= AppBarConfiguration(
            setOf(R.id.navigation_home,R.id.navigation_live_events,R.id.navigation_radio,R.id.favouriteFragment),
            binding.drawerLayout)

        setSupportActionBar(binding.toolbar)
        setupActionBarWithNavController(navController,appBarConfiguration)

        binding.navView.setupWithNavController(navController)
        binding.bottomNav.setupWithNavController(navController)
        // This replaces the listener installed by setupWithNavController, so drawer clicks go to
        // MenuActionHandler.
        binding.navView.setNavigationItemSelectedListener(MenuActionHandler(this, 0))
        // Example: presses at 10000 and 11500 ms are 1500 apart, under 2000, so every activity in
        // the task is finished. Presses at 10000 and 12500 are 2500 apart, so only the toast
        // reappears, and 12500 becomes the new reference.
        onBackPressedDispatcher.addCallback {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime < 2000) {
                toast?.cancel()
                ActivityCompat.finishAffinity(this@MainActivity)
            } else {
                toast = Toast.makeText(
                    this@MainActivity, "Press back again to exit", Toast.LENGTH_SHORT
                )
                toast?.show()
            }
            lastBackPressTime = currentTime
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fav_item -> {
                // Collapsing an open search box also fires the collapse listener, which resets the
                // title before navigating away.
                binding.toolbar.menu?.findItem(R.id.search_item)?.let { searchItem ->
                    if(searchItem.isActionViewExpanded) {
                        searchItem.collapseActionView()
                    }
                }
                navController.navigate(
                    R.id.favouriteFragment,
                    null,
                    null
                )
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the player destination with the slug and format. The third argument is always false
     * from this path.
     */
    fun navigateToPlayer(format: Int, slug: String) {
        navController.navigate(
            R.id.playerActivity,
            PlayerActivityArgs(slug, format, false).toBundle()
        )
    }
    fun showLinkChooser(formats: String, slug: String) {
        // formats is split on colons, so "a:b" yields two choices and a string with no colon
        // yields a one-item dialog. The listener gets the slug, and the dialog reports the tapped
        // entry by its position.
        val linkList = formats.split(":")
        val linkDialog = AlertDialog.Builder(this)
        linkDialog.setTitle("Multiple links available")
        linkDialog.setItems(linkList.toTypedArray(), SlugDialogClickListener(this, slug))
        linkDialog.create().show()

    }



}
