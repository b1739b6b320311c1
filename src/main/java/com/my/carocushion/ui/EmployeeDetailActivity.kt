package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResult
import app.listeners.EmployeeDetailResultListener
import app.listeners.EmployeeLeavesIntents
import app.listeners.EmployeePieceEntriesIntents
import app.listeners.observeEmployeeDetailLifecycle
import app.viewmodel.EmployeeViewModel
import com.my.carocushion.R
import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.databinding.ActivityEmployeeDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * One employee: wage type and the balance from the statement (outstanding, advance, salary due),
 * and the ways on to the employee's payments, leaves, statement and (piece rate) piece entries; each reloads the balance on return.
 */
@AndroidEntryPoint
class EmployeeDetailActivity : Hilt_EmployeeDetailActivity() {

    lateinit var binding: ActivityEmployeeDetailBinding

    val viewModel: EmployeeViewModel by viewModels()

    @JvmField var employeeId = 0
    var employeeName = ""
    var isRecycled = false

    private val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))

    private val leavesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 0).onActivityResult(it) }
    private val paymentsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 1).onActivityResult(it) }
    private val statementLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { EmployeeDetailResultListener(this, 2).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        employeeId = intent.getIntExtra("employee_id", 0)
        employeeName = intent.getStringExtra("employee_name").orEmpty()
        isRecycled = intent.getBooleanExtra("recycled", false)

        binding.toolbar.title = employeeName
        binding.toolbar.setNavigationOnClickListener { finish() }
        val pieceRate = intent.getStringExtra("wage_type") == "piece_rate"
        binding.wageTypeText.text = getString(if (pieceRate) R.string.employee_wage_piece else R.string.employee_wage_monthly)
        binding.pieceEntriesButton.visibility = if (pieceRate) View.VISIBLE else View.GONE
        binding.pieceEntriesButton.setOnClickListener {
            statementLauncher.launch(EmployeePieceEntriesIntents.createPieceEntriesIntent(this, employeeId, employeeName, isRecycled))
        }
        binding.recycledNotice.visibility = if (isRecycled) View.VISIBLE else View.GONE
        bindBalance(intent.getDoubleExtra("outstanding", 0.0), intent.getDoubleExtra("advance", 0.0), null)

        binding.paymentsButton.setOnClickListener {
            paymentsLauncher.launch(
                Intent(this, EmployeePaymentsActivity::class.java)
                    .putExtra("employee_id", employeeId)
                    .putExtra("employee_name", employeeName)
                    .putExtra("recycled", isRecycled)
            )
        }
        binding.leavesButton.setOnClickListener {
            leavesLauncher.launch(EmployeeLeavesIntents.createLeavesIntent(this, employeeId, employeeName, isRecycled))
        }

        binding.statementButton.setOnClickListener {
            statementLauncher.launch(
                Intent(this, EmployeeStatementActivity::class.java)
                    .putExtra("employee_id", employeeId)
                    .putExtra("employee_name", employeeName)
                    .putExtra("recycled", isRecycled)
            )
        }

        lifecycleScope.launch { observeEmployeeDetailLifecycle() }
        loadStatement(false)
    }

    /** The statement's state: its balance replaces the one the list passed in. */
    fun observeDataState(state: DataState<Any?>?) {
        val data = state?.valueOrNull as? EmployeeStatementCacheData
        if (state != null) binding.progressBar.visibility = View.GONE
        if (data != null) {
            bindBalance(data.statement.outstanding ?: 0.0, data.statement.advance ?: 0.0, data.statement.salaryDue)
        }
        if (state is DataState.Error) Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
    }

    fun loadStatement(forceRefresh: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadStatement(EmployeeStatementQuery(employeeId), forceRefresh)
    }

    companion object {
        /** A leave or payment may change the balance: the statement is reloaded from the server. */
        @JvmStatic
        fun onLeavesResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        @JvmStatic
        fun onPaymentsResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)

        @JvmStatic
        fun onAccountStatementResult(activity: EmployeeDetailActivity, result: ActivityResult) = activity.loadStatement(true)
    }

    private fun bindBalance(outstanding: Double, advance: Double, salaryDue: Double?) {
        binding.outstandingText.text = currency.format(outstanding)
        binding.advanceText.text = currency.format(advance)
        binding.salaryDueText.text = currency.format(salaryDue ?: outstanding)
    }
}
