/*
 * Builds one file for a statement entry through the detail activity: a salary slip when the flag
 * is false, a performance report when it is true.
 */
package app.listeners

import com.my.carocushion.data.response.EmployeeStatementEntry
import com.my.carocushion.ui.EmployeeDetailActivity
import java.io.File

class SlipFileBuilder(private val boolean: Boolean, private val employeeDetailActivity: EmployeeDetailActivity, private val item: EmployeeStatementEntry) {


    suspend fun build()  : File
    {

        if(!boolean)
            return employeeDetailActivity.buildSalarySlipFile(item)
        else
            return employeeDetailActivity.buildPerformanceReportFile(item)
    }
}
