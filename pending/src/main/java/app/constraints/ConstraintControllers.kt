/*
 * Keeps one untyped list whose elements play different roles depending on which constructor and
 * methods are used: WorkManager constraint controllers, header name/value strings, plan steps or
 * handler entries. The trackers constructor builds the constraint controllers, and the WorkSpec
 * methods track or check them. The header methods append, remove and export alternating name/value
 * strings. buildPlan, isSingleConstraintMet and findTracker read the list as plan steps or handler
 * entries, and each reader casts elements to the type it needs.
 */
package app.constraints

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkRequestConstraintController
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import combine.FlowBuilder
import handlers.ClassHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import okhttp3.Headers
import plans.FixedPlan
import plans.Plan
import plans.SequencePlan
import registry.HandlerEntry
import steps.PlanStep

class ConstraintControllers : ConstraintPlanner {
    /**
     * Each element is cast by whichever method reads it, so an element of another kind raises
     * ClassCastException in that method.
     */
    @JvmField
    val controllers: ArrayList<Any?>

    /**
     * Variant 4 preallocates capacity 20, and 2 or any other value uses the default capacity; the
     * list starts empty in every case.
     */
    constructor(variant: Int) {
        controllers = when (variant) {
            2 -> ArrayList()
            4 -> ArrayList(20)
            else -> ArrayList()
        }
    }

    /**
     * Uses the given list itself rather than a copy, so later changes through either reference are
     * seen by both.
     */
    constructor(list: ArrayList<Any?>) {
        controllers = list
    }

    constructor(trackers: Trackers) {
        val controllerList = ArrayList<ConstraintController?>()
        controllerList += BatteryChargingController(trackers.batteryChargingTracker)
        controllerList += BatteryNotLowController(trackers.batteryNotLowTracker)
        controllerList += StorageNotLowController(trackers.storageNotLowTracker)
        // One tracker instance feeds the four network controllers.
        val sharedTracker = trackers.networkStateTracker
        controllerList += NetworkConnectedController(sharedTracker)
        controllerList += NetworkUnmeteredController(sharedTracker)
        controllerList += NetworkNotRoamingController(sharedTracker)
        controllerList += NetworkMeteredController(sharedTracker)
        var requestController: NetworkRequestConstraintController? = null
        // Below API 28 no request controller is made, so null is added and then dropped by
        // filterNotNullTo, leaving seven controllers instead of eight.
        if (Build.VERSION.SDK_INT >= 28) {
            val manager = (trackers.context as Context).getSystemService("connectivity") as ConnectivityManager
            requestController = NetworkRequestConstraintController(manager)
        }
        controllerList += requestController
        controllers = controllerList.filterNotNullTo(ArrayList<Any?>())
    }

    /**
     * Appends the name and then the trimmed value, so names sit at even indexes and values at the
     * following odd index; neither is validated here.
     */
    fun addHeaderUnchecked(name: String, value: String) {
        controllers.add(name)
        controllers.add(value.trim())
    }

    /**
     * Only the name is validated before the pair is appended; the value is not checked.
     */
    fun addNamedHeader(name: String, value: String) {
        Headers.Companion.checkName(name)
        addHeaderUnchecked(name, value)
    }

    fun addStrictHeader(name: String, value: String) {
        Headers.Companion.checkName(name)
        Headers.Companion.checkValue(value, name)
        controllers.add(name)
        controllers.add(value.trim())
    }

    /**
     * The first element must be a PlanStep, and an empty list throws IndexOutOfBoundsException.
     */
    override fun buildPlan(): Plan {
        return if ((controllers[0] as PlanStep).isFixed()) FixedPlan(1, controllers) else SequencePlan(controllers)
    }

    /**
     * Only controllers whose hasConstraint accepts the WorkSpec are tracked; their flows are
     * merged by FlowBuilder and consecutive equal emissions are dropped.
     */
    fun createCombinedConstraint(workSpec: WorkSpec): Flow<*> {
        val matching = ArrayList<ConstraintController>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.hasConstraint(workSpec)) {
                matching.add(controller)
            }
        }
        val flows = matching.map { it.track(workSpec.constraints) }
        return FlowBuilder(2, flows.toList().toTypedArray()).distinctUntilChanged()
    }

    /**
     * Locks on this instance and returns the handler of the first entry whose type is cls or a
     * supertype of it, so list order decides between overlapping entries; null when none match.
     */
    fun findTracker(cls: Class<*>): ClassHandler? {
        synchronized(this) {
            val it = controllers.iterator()
            while (it.hasNext()) {
                val entry = it.next() as HandlerEntry
                if (entry.type.isAssignableFrom(cls)) {
                    return entry.handler
                }
            }
            return null
        }
    }

    override fun getControllers(): List<Any?> {
        return controllers
    }

    override fun isSingleConstraintMet(): Boolean {
        // True only for a list of exactly one element that is a fixed PlanStep.
        return controllers.size == 1 && (controllers[0] as PlanStep).isFixed()
    }

    /**
     * Collects every controller that currently blocks the work, logs their simple class names when
     * there are any, and returns true only when none block it.
     */
    fun isUnconstrained(workSpec: WorkSpec): Boolean {
        val list = ArrayList<ConstraintController>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.isCurrentlyConstrained(workSpec)) {
                list.add(controller)
            }
        }
        if (!list.isEmpty()) {
            Logger.get().debug(
                Logger.tagWithPrefix("WorkConstraintsTracker"),
                "Work ${workSpec.id} constrained by ${list.joinToString { it.javaClass.simpleName }}"
            )
        }
        return list.isEmpty()
    }

    // Entries are stored as name/value pairs, so a match removes two elements.
    fun removeHeader(name: String) {
        var i = 0
        while (i < controllers.size) {
            // The name match ignores case.
            val current = controllers[i] as String?
            if (name.equals(current, true)) {
                controllers.removeAt(i)
                controllers.removeAt(i)
                // Stepping back two offsets the += 2 below, so the pair that shifted into index i
                // is checked next; for example, removing "a" from [a, 1, a, 2] removes both pairs.
                i -= 2
            }
            i += 2
        }
    }

    fun buildHeaders(): Headers {
        // Every element must be a String, because the list is copied into a String array.
        return Headers(controllers.toArray(arrayOfNulls<String>(0)))
    }
}
