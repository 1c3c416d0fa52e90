/*
 * Supplies RetrofitBadUrlsDao by reading it from a given RetrofitDatabase.
 */
package com.lordavex.retrofit_fabric

import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsDao
import com.lordavex.retrofit_fabric.database.RetrofitDatabase

class RetrofitFabricModule {
    fun provideRetrofitBadUrlsDao(db: RetrofitDatabase): RetrofitBadUrlsDao = db.retrofitBadUrlsDao()
}
