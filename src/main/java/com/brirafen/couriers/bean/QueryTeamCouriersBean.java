/*
 * Groups a team's id and name with its list of couriers. The list is stored and returned by
 * reference, so changes to it are seen by every holder.
 */
package com.brirafen.couriers.bean;

import java.util.List;

public final class QueryTeamCouriersBean {
      /**
       * Null until set; callers must check before iterating.
       */
      private List<CouriersInfoBean> Couriers;
      private String TeamId;
      private String TeamName;

      public final List<CouriersInfoBean> getCouriers() {
            return this.Couriers;
         }

      public final String getTeamId() {
            return this.TeamId;
         }

      public final String getTeamName() {
            return this.TeamName;
         }

      public final void setCouriers(List<CouriersInfoBean> couriers) {
            this.Couriers = couriers;
         }

      public final void setTeamId(String teamId) {
            this.TeamId = teamId;
         }

      public final void setTeamName(String teamName) {
            this.TeamName = teamName;
         }
   }
