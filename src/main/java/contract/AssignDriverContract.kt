package contract

/**
 * 外部任务指派：AssignDriverPresenter 对外的查询。
 */
interface AssignDriverContract {

    interface Presenter {
        /**
         * Handovers matching the filters; null filters are not sent. By handoverNo (a task id) the
         * server answers the handovers of that task's batch.
         */
        fun getHandoverList(
            handoverNo: String?,
            startTime: String?,
            endTime: String?,
            startCityId: String?,
            endCityId: String?,
            projectId: String?,
            lineId: String?,
            status: Int?,
            carrierId: String?,
            driverId: String?,
            carNum: String?,
            carType: String?,
            waybillId: String?,
            remark: String?
        )
    }
}
