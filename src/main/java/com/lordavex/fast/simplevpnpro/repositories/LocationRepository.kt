/*
 * Supplies locations and server details as LiveData resources that combine the local DAOs with the
 * web service. Each method builds a NetworkBoundResource. Its loadFromDb result goes to
 * shouldFetch, which decides whether createCall runs. Fetched data is written back through
 * saveCallResult, and a failed fetch resets the matching rate-limiter key. Two RateLimiter
 * instances throttle refetches: one keyed by location type for lists, and one shared by
 * single-location and server lookups.
 */
package com.lordavex.fast.simplevpnpro.repositories

import androidx.lifecycle.LiveData
import com.lordavex.common.ApiResponse
import com.lordavex.common.AppExecutors
import com.lordavex.common.boundresource.NetworkBoundResource
import com.lordavex.common.boundresource.Resource
import com.lordavex.fast.simplevpnpro.core.settings.ServerDao
import com.lordavex.fast.simplevpnpro.dao.LocationDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.fast.simplevpnpro.services.Webservice
import com.lordavex.fast.simplevpnpro.utils.RateLimiter
import java.util.concurrent.TimeUnit

@ActivityScope
class LocationRepository(
    private val webservice: Webservice,
    private val locationDao: LocationDao,
    private val serverDao: ServerDao,
    private val appExecutors: AppExecutors
) {
    /**
     * Throttles list refreshes per location-type key over a 10-minute window.
     */
    private val repoListRateLimit = RateLimiter<String>(10, TimeUnit.MINUTES)
    /**
     * One-minute limiter shared by two kinds of key. getLocation uses type+id keys, so type "free"
     * with id 7 gives "free7". getServerLocation uses IP strings.
     */
    private val repoItemRateLimit = RateLimiter<String>(1, TimeUnit.MINUTES)

    fun getLocations(type: String): LiveData<Resource<List<Location>?>>{
        // The cached side is a nullable list from the DAO, and the network side is a non-null list
        // from the API.
        return object : NetworkBoundResource<List<Location>?, List<Location>>(appExecutors){
            override fun saveCallResult(item: List<Location>?) {
                locationDao.upsert(item!!)
                // Collects the returned ids so deleteNotIn can remove all other rows. For example,
                // stored ids 1,2,3 and a response of 2,3 leave 2 and 3.
                val locationIds = ArrayList<Int>()
                for (i in item.indices) {
                    locationIds.add(item[i].id)
                }
                // Drop stored locations that the server no longer returns
                locationDao.deleteNotIn(locationIds)
            }

            override fun shouldFetch(data: List<Location>?): Boolean {
                // A missing, empty or single-entry cache always forces a network call, whatever
                // the limiter says. With two or more cached rows, a fetch happens only when the
                // limiter allows it for this type.
                return data == null || data.isEmpty() || data.size == 1 || repoListRateLimit.shouldFetch(type)
            }

            override fun loadFromDb(): LiveData<List<Location>?> {
                // Filtered by type, so each type reads its own cached list.
                return locationDao.loadAll(type)
            }

            override fun createCall(): LiveData<ApiResponse<List<Location>>> {
                return webservice.getLocations(type)
            }

            override fun onFetchFailed() {
                // Resets this type's limiter key after a failed list fetch.
                repoListRateLimit.reset(type)
            }
        }.asLiveData()
    }

    fun getLocation(id: Int, type: String): LiveData<Resource<Location?>>{
        return object : NetworkBoundResource<Location?, Location>(appExecutors){
            override fun saveCallResult(item: Location?) {
                locationDao.save(item!!)
            }

            override fun shouldFetch(data: Location?): Boolean {
                // Refetches when the row is absent. Otherwise it refetches only when the type+id
                // key passes the one-minute limiter.
                return data == null || repoItemRateLimit.shouldFetch(type+id)
            }

            override fun loadFromDb(): LiveData<Location?> {
                // Looks up by id alone, converted to Long for the DAO. The type only shapes the
                // network call and the limiter key.
                return locationDao.load(id.toLong())
            }

            override fun createCall(): LiveData<ApiResponse<Location>> {
                return webservice.getLocation(id, type)
            }

            override fun onFetchFailed() {
                repoItemRateLimit.reset(type+id)
            }
        }.asLiveData()
    }

    fun getServerLocation(ip: String): LiveData<Resource<Server?>>{
        return object : NetworkBoundResource<Server?, Server>(appExecutors){
            override fun saveCallResult(item: Server?) {
                serverDao.save(item!!)
            }

            override fun shouldFetch(data: Server?): Boolean {
                // An empty IP never triggers a fetch, so the result is whatever the DAO returns
                // for "". Otherwise a missing row, or a limiter that allows this IP, triggers a
                // fetch.
                return !(ip == "") && (data == null || repoItemRateLimit.shouldFetch(ip))
            }

            override fun loadFromDb(): LiveData<Server?> {
                return serverDao.loadByIP(ip)
            }

            override fun createCall(): LiveData<ApiResponse<Server>> {
                return webservice.getServerLocation(ip)
            }

            override fun onFetchFailed() {
                // Resets this IP's limiter key after a failure, in the same way as the two methods
                // above.
                repoItemRateLimit.reset(ip)
            }
        }.asLiveData()
    }
}
