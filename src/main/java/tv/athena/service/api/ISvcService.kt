package tv.athena.service.api

interface ISvcService {
    fun config(): ISvcConfig
}
