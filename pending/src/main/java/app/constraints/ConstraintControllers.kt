package app.constraints

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.i1_2
import androidx.work.impl.model.WorkSpec
import combine.FlowBuilder
import common.CharCase
import common.LedgerHost
import controllers.ConstraintController
import controllers.StateChangeController
import controllers.StateMatchController
import controllers.TrackerController
import flow.Flow
import flow.FlowOps
import handlers.ClassHandler
import http.HeaderBlock
import plans.FixedPlan
import plans.Plan
import plans.SequencePlan
import registry.HandlerEntry
import steps.PlanStep
import tracker.BroadcastTracker
import tracker.ConstraintTracker
import tracking.NetworkRequestController
import tracking.TrackerLog

/**
 * One list is used by several unrelated roles (constraint controllers, plan steps, handler
 * entries, header pairs); each method casts elements to its own type, so only the methods matching
 * what the list holds may be called.
 */
class ConstraintControllers : ConstraintPlanner {
    @JvmField
    val controllers: ArrayList<Any?>

    constructor(variant: Int) {
        controllers = when (variant) {
            2 -> ArrayList()
            4 -> ArrayList(20)
            else -> ArrayList()
        }
    }

    constructor(list: ArrayList<Any?>) {
        controllers = list
    }

    constructor(trackers: i1_2) {
        val controllerList = ArrayList<ConstraintController?>()
        controllerList += TrackerController(trackers.h as ConstraintTracker, 0)
        controllerList += TrackerController(trackers.i as BroadcastTracker)
        controllerList += TrackerController(trackers.k as ConstraintTracker, 4)
        // One tracker instance feeds five controllers; variants 2 and 3 differ only by the int
        // argument.
        val sharedTracker = trackers.j_2 as ConstraintTracker
        controllerList += TrackerController(sharedTracker, 2)
        controllerList += TrackerController(sharedTracker, 3)
        controllerList += StateChangeController(sharedTracker)
        controllerList += StateMatchController(sharedTracker)
        var requestController: NetworkRequestController? = null
        if (Build.VERSION.SDK_INT >= 28) {
            val manager = (trackers.g as Context).getSystemService("connectivity") as ConnectivityManager
            requestController = NetworkRequestController(manager)
        }
        controllerList += requestController
        // On SDK levels below 28 the request controller stays null, and it is dropped here, so the
        // list holds only non-null controllers.
        controllers = controllerList.filterNotNullTo(ArrayList<Any?>())
    }

    fun addHeaderUnchecked(name: String, value: String) {
        CharCase.addPair(this, name, value)
    }

    fun addNamedHeader(name: String, value: String) {
        CharCase.checkName(name)
        addHeaderUnchecked(name, value)
    }

    fun addStrictHeader(name: String, value: String) {
        CharCase.checkName(name)
        CharCase.checkValue(value, name)
        CharCase.addPair(this, name, value)
    }

    override fun buildPlan(): Plan {
        return if ((controllers[0] as PlanStep).isFixed()) FixedPlan(1, controllers) else SequencePlan(controllers)
    }

    fun createCombinedConstraint(workSpec: WorkSpec): Flow<*> {
        val matching = ArrayList<ConstraintController>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.hasConstraint(workSpec)) {
                matching.add(controller)
            }
        }
        val flows = matching.map { it.track(workSpec.j_2) }
        // The combined flow skips repeated equal values, so a collector sees each change once.
        return FlowOps.distinct(FlowBuilder(2, flows.toList().toTypedArray()))
    }

    fun findTracker(cls: Class<*>): ClassHandler? {
        // The scan holds this object's lock; the first entry whose type is a supertype of cls
        // wins, so list order decides priority.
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
        // This is true only for a list with exactly one element that reports itself fixed; an
        // empty list gives false without indexing.
        return controllers.size == 1 && (controllers[0] as PlanStep).isFixed()
    }

    fun isUnconstrained(workSpec: WorkSpec): Boolean {
        val list = ArrayList<ConstraintController>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.isConstrained(workSpec)) {
                list.add(controller)
            }
        }
        if (!list.isEmpty()) {
            LedgerHost.get().debug(
                TrackerLog.TAG,
                "Work ${workSpec.a} constrained by ${list.joinToString { it.javaClass.simpleName }}"
            )
        }
        // The result is true when no controller constrains the work; the log line is written only
        // when at least one does.
        return list.isEmpty()
    }

    // Entries are stored as name/value pairs, so a match removes two elements.
    fun removeHeader(name: String) {
        var i = 0
        while (i < controllers.size) {
            val current = controllers[i] as String?
            if (name.equals(current, true)) {
                controllers.removeAt(i)
                controllers.removeAt(i)
                // Stepping back two cancels the advance below, so the pair that slid into slot i
                // is checked next.
                i -= 2
            }
            i += 2
        }
    }

    fun buildHeaders(): HeaderBlock {
        return HeaderBlock(controllers.toArray(arrayOfNulls<String>(0)))
    }
}
