/*
 * Declares a Retrofit GET that suggests projects by name; project_name is always sent, while null
 * status or overall_project_type values are left out of the query.
 */
package app.api

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.common.model.bean.Project
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import retrofit2.http.GET
import retrofit2.http.Query

interface ProjectApi {
    @GET("/v1/customer/project/suggest")
    fun suggestProject(
        @Query("project_name") projectName: String,
        @Query("project_status") projectStatus: String?,
        @Query("overall_project_type") overallProjectType: Int?
    ): Observable<ResponseData<ListData<Project>>>
}
